/*
 * Repeatedly builds a random 15-node, 25-connection network, choosing Erdős–Rényi or scale-free
 * generation by coin flip, with a random cycle count and activation value and no input loops. It
 * computes per-node non-dynamic centralities from FunctionsAnalysis and sorts them in descending
 * order. It then prints one tab-separated row per rank, holding the centrality, its running sum,
 * its share of the total and the generation parameters.
 */
package figures;

import java.util.Arrays;

import jimena.analysis.ConvergenceComparator;
import jimena.analysis.FunctionsAnalysis;
import jimena.analysis.NetworkGenerator;
import jimena.binaryrn.RegulatoryNetwork;
import jimena.calculationparameters.SSSearchParameters;
import jimena.calculationparameters.StandardSSSearchParameters;
import jimena.libs.MathLib;
import jimena.simulationmethods.SQUADMethod;

public class CentralitiesDistribution {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
		int simulations = 1000;

		//Parameters for searching stable steady states
		SSSearchParameters parameters = new StandardSSSearchParameters(new SQUADMethod(), 0.05);

		//Instantiate ConvergenceComparator
		ConvergenceComparator comparator = new ConvergenceComparator(simulations, parameters);

		for(int reps = 0; reps < 1000000000; reps++) {
			//Simulated network parameters
			boolean erOrSf = (Math.random() < 0.5);
			int size = 15;
			int connections = 25;
			int cycles = MathLib.getRandom().nextInt(5);
			double act = Math.random();
			boolean inputLoops = false;

			//Generate a random network
			RegulatoryNetwork network;
			if(erOrSf)
				network = NetworkGenerator.constructERnetwork(size, connections, cycles, inputLoops, act);
			else
				network = NetworkGenerator.constructSFnetwork(size, connections, cycles, inputLoops, act);

			// The generator may return null; that repetition then prints nothing.
			if(network != null) {
				//Calculate centralities
				try {
					double[][] matrixNDC = FunctionsAnalysis.nonDynamicCentralityMatrix(network, simulations, parameters);

					if(matrixNDC != null) {
						double[] ndcCentralities = FunctionsAnalysis.centralitiesFromMatrix(matrixNDC);

						// Sorting is ascending, so the copy below reverses it to descending. For
						// example, [0.1, 0.5, 0.2] sorts to [0.1, 0.2, 0.5] and becomes [0.5, 0.2,
						// 0.1].
						Arrays.sort(ndcCentralities);
						double[] tempndcCentralities = new double[ndcCentralities.length];
						for(int i = 0; i < ndcCentralities.length; i++)
							tempndcCentralities[i] = ndcCentralities[ndcCentralities.length-i-1];
						ndcCentralities = tempndcCentralities;

						// Running sum over the descending centralities; [0.5, 0.2, 0.1] gives
						// [0.5, 0.7, 0.8].
						double[] ndcCentralitiesCumul = new double[ndcCentralities.length];
						ndcCentralitiesCumul[0] = ndcCentralities[0];
						for(int i = 1; i < ndcCentralities.length; i++)
							ndcCentralitiesCumul[i] = ndcCentralitiesCumul[i-1] + ndcCentralities[i];

						// Each running sum is divided by the grand total in the last slot, so
						// [0.5, 0.7, 0.8] gives [0.625, 0.875, 1.0].
						double[] ndcCentralitiesRatio = new double[ndcCentralities.length];
						for(int i = 0; i < ndcCentralities.length; i++)
							ndcCentralitiesRatio[i] = ndcCentralitiesCumul[i] / ndcCentralitiesCumul[ndcCentralities.length-1];

						// Here i is a rank in the sorted order, not the node's index in the
						// network.
						for(int i = 0; i < network.nodeCount(); i++) {
							System.out.print(i +"\t");
							System.out.print(ndcCentralities[i] + "\t");
							System.out.print(ndcCentralitiesCumul[i] + "\t");
							System.out.print(ndcCentralitiesRatio[i] + "\t");
							System.out.print(size + "\t");
							System.out.print(connections + "\t");
							System.out.print(cycles + "\t");
							System.out.print(act + "\t");
							System.out.print(erOrSf ? "er" + "\t" : "sf" + "\t");
							System.out.print(inputLoops ? "inputLoops" + "\t" : "noInputLoops" + "\t");
							System.out.print("\n");
						}
					}
				}
				catch(NullPointerException e) {}
			}
		}
    }
}
