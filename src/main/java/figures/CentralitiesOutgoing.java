/*
 * Repeatedly builds a random 15-node, 25-connection network, either Erdős–Rényi or scale-free,
 * with random cycles and activation and no input loops. It computes a total-centrality matrix and
 * a non-dynamic-centrality matrix and derives centralities and sensitivities from each one. For
 * every node it then prints a tab-separated row. The row holds those four values plus the node's
 * dynamic centrality, both cycleIndex variants, its input-list sizes as source and as target, the
 * generation parameters and whether it has a loop.
 */
package figures;

import jimena.analysis.ConvergenceComparator;
import jimena.analysis.FunctionsAnalysis;
import jimena.analysis.NetworkGenerator;
import jimena.binaryrn.RegulatoryNetwork;
import jimena.calculationparameters.SSSearchParameters;
import jimena.calculationparameters.StandardSSSearchParameters;
import jimena.libs.MathLib;
import jimena.simulationmethods.SQUADMethod;

public class CentralitiesOutgoing {
    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
		// Used by both the comparator for total centrality and nonDynamicCentralityMatrix, keeping
		// their simulation effort equal.
		int simulations = 2000;

		//Parameters for searching stable steady states
		SSSearchParameters parameters = new StandardSSSearchParameters(new SQUADMethod(), 0.05);

		//Instantiate analyzers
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

			if(network != null) {
				//Calculate centralities
				try {
					// The non-dynamic matrix is computed only after this one comes back non-null,
					// so a failed total-centrality run skips the network.
					double[][] matrixTC = FunctionsAnalysis.totalCentralityMatrix(network, comparator);

					if(matrixTC != null) {
						double[][] matrixNDC = FunctionsAnalysis.nonDynamicCentralityMatrix(network, simulations, parameters);

						if(matrixTC != null && matrixNDC != null) {
							// Centralities and sensitivities are both read from the same two
							// matrices, so every column of a row comes from the same analysis run.
							double[] ndcCentralities = FunctionsAnalysis.centralitiesFromMatrix(matrixNDC);
							double[] tcCentralities = FunctionsAnalysis.centralitiesFromMatrix(matrixTC);
							double[] ndcSensitivities = FunctionsAnalysis.sensitivitiesFromMatrix(matrixNDC);
							double[] tcSensitivities = FunctionsAnalysis.sensitivitiesFromMatrix(matrixTC);

							for(int i = 0; i < network.nodeCount(); i++) {
								System.out.print(ndcCentralities[i] + "\t");
								// Computed per node inside the print loop with 200 and 200 as its
								// counts, unlike the matrix-based columns.
								System.out.print(FunctionsAnalysis.dynamicCentrality(network, i, 200, 200, parameters) + "\t");
								System.out.print(tcCentralities[i] + "\t");
								System.out.print(ndcSensitivities[i] + "\t");
								System.out.print(tcSensitivities[i] + "\t");
								// The same node is printed with cycleIndex taking true and then
								// false as its second argument.
								System.out.print(network.cycleIndex(i, true) + "\t");
								System.out.print(network.cycleIndex(i, false) + "\t");
								// Sizes of the input lists where node i is the source and where it
								// is the target.
								System.out.print(network.getInputsBySource(i).size() + "\t");
								System.out.print(network.getInputsByTarget(i).size() + "\t");
								System.out.print(size + "\t");
								System.out.print(connections + "\t");
								System.out.print(cycles + "\t");
								System.out.print(act + "\t");
								System.out.print(erOrSf ? "er" + "\t" : "sf" + "\t");
								System.out.print(inputLoops ? "inputLoops" + "\t" : "noInputLoops" + "\t");
								System.out.print(network.hasLoop(i) + "\t");
								System.out.print("\n");
							}
						}
					}
				}
				catch(NullPointerException e) {}
			}
		}
    }
}
