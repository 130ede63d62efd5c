/*
 * Generates random networks in an unbounded loop. For each network that the generator and both
 * matrix computations accept, it prints a tab-separated line of generator settings, centrality
 * statistics and two summed cycle indices. The settings are fixed in the loop body except minArt,
 * which is drawn anew on each pass. Because sf is true, only the scale-free generator runs as
 * written. The total-centrality matrix comes from the shared ConvergenceComparator, and the
 * non-dynamic matrix uses the same simulation count and SQUAD parameters. A null from any of the
 * three steps skips that pass with no output.
 */
package figures;

import jimena.analysis.ConvergenceComparator;
import jimena.analysis.FunctionsAnalysis;
import jimena.analysis.NetworkGenerator;
import jimena.analysis.Statistics;
import jimena.binaryrn.RegulatoryNetwork;
import jimena.calculationparameters.SSSearchParameters;
import jimena.calculationparameters.StandardSSSearchParameters;
import jimena.libs.MathLib;
import jimena.simulationmethods.SQUADMethod;

public class MatrixDataCollectionCycles {

	public static void main(String[] args){
		
		// Passed both to the comparator and to the non-dynamic matrix call, so the two measures
		// use equal sample sizes.
		int simulations = 48;
		SSSearchParameters parameters = new StandardSSSearchParameters(new SQUADMethod(),0.05);
		
		ConvergenceComparator comparator = new ConvergenceComparator(simulations,parameters);
		
		for (int testi = 0; testi < 1000000000; testi++){

			//--------------------CYCLES EXPERIMENT---------------------------
			boolean sf = true;
			int size = 20;
			int links = 50;
			// nextInt(5) gives an integer from 0 to 4 inclusive.
			int minArt = MathLib.getRandom().nextInt(5);
			double derivedProportion = 0.5;
			boolean artOrInputs = false;
			//--------------------CYCLES EXPERIMENT---------------------------

			RegulatoryNetwork network;
			if (sf) network = NetworkGenerator.constructSFnetwork(size, links, minArt, artOrInputs, derivedProportion);
			else network = NetworkGenerator.constructERnetwork(size, links, minArt, artOrInputs, derivedProportion);

			// When the generator returns null, this pass prints nothing.
			if (network != null){
			double[][] matrixTC = FunctionsAnalysis.totalCentralityMatrix(network,comparator);
			if (matrixTC != null){
			double[][] matrixNDC = FunctionsAnalysis.nonDynamicCentralityMatrix(network, simulations, parameters);
			if (matrixTC != null && matrixNDC != null){

				//--------------------CYCLES EXPERIMENT---------------------------
				System.out.print(size + "\t");
				System.out.print(links + "\t");
				System.out.print(minArt + "\t");
				System.out.print(derivedProportion + "\t");
				System.out.print((sf ? "sf":"er") + "\t");
				System.out.print((artOrInputs ? "inputLoops":"noInputLoops") + "\t");
				//--------------------CYCLES EXPERIMENT---------------------------
				
				double averageCtk = MathLib.average(FunctionsAnalysis.centralitiesFromMatrix(matrixNDC));
				double averageSens = MathLib.average(FunctionsAnalysis.centralitiesFromMatrix(matrixTC));
				System.out.print(averageCtk + "\t");
				System.out.print(averageSens + "\t");
				System.out.print(averageCtk / averageSens + "\t");
				System.out.print(Statistics.gini(FunctionsAnalysis.centralitiesFromMatrix(matrixTC)) + "\t");
				System.out.print(Statistics.gini(FunctionsAnalysis.sensitivitiesFromMatrix(matrixTC)) + "\t");
				
				System.out.print(Statistics.gini(FunctionsAnalysis.centralitiesFromMatrix(matrixNDC)) + "\t");
				System.out.print(Statistics.gini(FunctionsAnalysis.sensitivitiesFromMatrix(matrixNDC)) + "\t");
				
				//--------------------CYCLES EXPERIMENT---------------------------
				double sumOfAllCycles = 0.0;
				double sumOfAllCycles2 = 0.0;
				for (int i = 0; i < network.nodeCount(); i++){
					sumOfAllCycles += network.cycleIndex(i, false);
					sumOfAllCycles2 += network.cycleIndex(i, true);
				}
				System.out.print(sumOfAllCycles + "\t");
				System.out.print(sumOfAllCycles2 + "\t");
				//--------------------CYCLES EXPERIMENT---------------------------

				System.out.print("\n");


			}
			}
			}
		}
	}
}
