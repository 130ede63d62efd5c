/*
 * Loads one network from a GraphML file and then keeps computing a total-centrality matrix and a
 * non-dynamic-centrality matrix with FunctionsAnalysis, using SQUAD-based steady-state search
 * parameters. For each pair it prints the ratio of the average per-node centralities of the two
 * matrices. Each computation is independent, so the printed ratios show run-to-run spread.
 */
package figures;

import java.io.File;

import jimena.analysis.ConvergenceComparator;
import jimena.analysis.FunctionsAnalysis;
import jimena.binaryrn.RegulatoryNetwork;
import jimena.calculationparameters.SSSearchParameters;
import jimena.calculationparameters.StandardSSSearchParameters;
import jimena.libs.MathLib;
import jimena.simulationmethods.SQUADMethod;

public class CentralitiesComparison {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
		// The same count goes to the ConvergenceComparator and to nonDynamicCentralityMatrix, so
		// both measures use equal simulation effort.
		int simulations = 200;
		// Start time for the elapsed milliseconds printed after the loop.
		long start = System.currentTimeMillis();

		//Init network
		RegulatoryNetwork network = new RegulatoryNetwork();
		network.loadYEdFile(new File("I:\\secondpaper\\realnetworks\\Th\\Th 2010 Version corrected layouted.graphml"));

		//Parameters for searching stable steady states
		SSSearchParameters parameters = new StandardSSSearchParameters(new SQUADMethod(), 0.05);

		//Instantiate analyzers
		ConvergenceComparator comparator = new ConvergenceComparator(simulations, parameters);

		//Ratio of the average total centrality to the average non-dynamic centrality
		try {
			double[][] matrixTC = FunctionsAnalysis.totalCentralityMatrix(network, comparator);
			double[][] matrixNDC = FunctionsAnalysis.nonDynamicCentralityMatrix(network, simulations, parameters);
			// Prints avg(TC)/avg(NDC); for example, averages 0.4 and 0.2 print 2.0.
			System.out.print((MathLib.average(FunctionsAnalysis.centralitiesFromMatrix(matrixTC))
			/MathLib.average(FunctionsAnalysis.centralitiesFromMatrix(matrixNDC)))+"\n");
		} catch(NullPointerException e) {}

		for(int reps = 0; reps < 1000000000; reps++) {
			// A NullPointerException from the analysis skips that line of output without ending
			// the run.
			try {
				double[][] matrixTC = FunctionsAnalysis.totalCentralityMatrix(network, comparator);
				double[][] matrixNDC = FunctionsAnalysis.nonDynamicCentralityMatrix(network, simulations, parameters);
				System.out.print((MathLib.average(FunctionsAnalysis.centralitiesFromMatrix(matrixTC))
				/MathLib.average(FunctionsAnalysis.centralitiesFromMatrix(matrixNDC)))+"\n");
			} catch(NullPointerException e) {}
		}

		// Reached only after all repetitions finish; prints the total elapsed milliseconds.
		System.out.println(System.currentTimeMillis() - start);
	}
}
