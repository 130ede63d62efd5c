/*
 * Repeatedly analyses one network loaded from a yEd GraphML file and prints one tab-separated line
 * per pass. Each pass first prints numberOfLoops() on its own line. It then computes a
 * total-centrality matrix through the ConvergenceComparator. Only if that matrix is non-null does
 * it compute a non-dynamic centrality matrix with the same simulation count and SQUAD search
 * parameters. From the two matrices it prints averages, their ratio, Gini coefficients of
 * centralities and sensitivities, and centrality-sensitivity dot products.
 */
package figures;

import java.io.File;

import jimena.analysis.ConvergenceComparator;
import jimena.analysis.FunctionsAnalysis;
import jimena.analysis.Statistics;
import jimena.binaryrn.RegulatoryNetwork;
import jimena.calculationparameters.SSSearchParameters;
import jimena.calculationparameters.StandardSSSearchParameters;
import jimena.libs.MathLib;
import jimena.simulationmethods.SQUADMethod;

public class MatrixDataCollectionBiolVsSimilar {

	public static void main(String[] args){
		
		// Used by both the comparator and the non-dynamic matrix call, so both measures rest on
		// the same number of simulations.
		int simulations = 50;
		RegulatoryNetwork Original = new RegulatoryNetwork();
		Original.loadYEdFile(new File("H:\\ProjectA\\network6 with loops Paper Layout.graphml"));

		SSSearchParameters parameters = new StandardSSSearchParameters(new SQUADMethod(),0.05);
		
		
		ConvergenceComparator comparator = new ConvergenceComparator(simulations,parameters);
		
		// The bound of one billion passes keeps the loop running until the process is stopped.
		for (int testi = 0; testi < 1000000000; testi++){
			
			System.out.println(Original.numberOfLoops());
			double[][] matrixTC = FunctionsAnalysis.totalCentralityMatrix(Original,comparator);
			if (matrixTC != null){
			double[][] matrixNDC = FunctionsAnalysis.nonDynamicCentralityMatrix(Original, simulations, parameters);
			if (matrixTC != null && matrixNDC != null){
				double averageCtk = MathLib.average(FunctionsAnalysis.centralitiesFromMatrix(matrixNDC));
				double averageSens = MathLib.average(FunctionsAnalysis.centralitiesFromMatrix(matrixTC));
				System.out.print(averageCtk + "\t");
				System.out.print(averageSens + "\t");
				// Ratio of the two averages: averages 0.2 and 0.4 print 0.5. This is double
				// division, so a zero divisor yields Infinity or NaN instead of an exception.
				System.out.print(averageCtk / averageSens + "\t");
				System.out.print(Statistics.gini(FunctionsAnalysis.centralitiesFromMatrix(matrixTC)) + "\t");
				System.out.print(Statistics.gini(FunctionsAnalysis.sensitivitiesFromMatrix(matrixTC)) + "\t");
				
				System.out.print(Statistics.gini(FunctionsAnalysis.centralitiesFromMatrix(matrixNDC)) + "\t");
				System.out.print(Statistics.gini(FunctionsAnalysis.sensitivitiesFromMatrix(matrixNDC)) + "\t");
				
				// Column order is: the two averages, their ratio, the TC Gini pair, the NDC Gini
				// pair, then the NDC and TC dot products. The last value has no trailing tab
				// before the newline.
				System.out.print(MathLib.dotProductUnchecked(FunctionsAnalysis.centralitiesFromMatrix(matrixNDC),FunctionsAnalysis.sensitivitiesFromMatrix(matrixNDC)) + "\t");
				System.out.print(MathLib.dotProductUnchecked(FunctionsAnalysis.centralitiesFromMatrix(matrixTC),FunctionsAnalysis.sensitivitiesFromMatrix(matrixTC)));
				
				System.out.print("\n");
			}
			}
		}
	}
}
