/*
 * Generates random 12-node networks and screens each node by non-dynamic centrality in two stages.
 * A cheap 200-simulation estimate comes first, then a 3000-simulation estimate, and both must lie
 * in [0.03, 0.11]. A node that fails the first stage prints "#" and one that fails the second
 * prints "##". A node that passes prints its non-dynamic, dynamic and total centralities followed
 * by the network's generation parameters.
 */
package figures;

import jimena.analysis.ConvergenceComparator;
import jimena.analysis.FunctionsAnalysis;
import jimena.analysis.NetworkGenerator;
import jimena.binaryrn.RegulatoryNetwork;
import jimena.calculationparameters.SSSearchParameters;
import jimena.calculationparameters.StandardSSSearchParameters;
import jimena.libs.MathLib;
import jimena.simulationmethods.HillCubeMethod;

public class CentralitiesFit {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
		int simulations = 3000;

		//Parameters for searching stable steady states
		SSSearchParameters parameters = new StandardSSSearchParameters(new HillCubeMethod(), 0.05);

		//Instantiate ConvergenceComparator
		ConvergenceComparator comparator = new ConvergenceComparator(simulations, parameters);

		SSSearchParameters parameters2 = new StandardSSSearchParameters(new HillCubeMethod(), 0.05);
		ConvergenceComparator comparator2 = new ConvergenceComparator(5000, parameters);

		for(int reps = 0; reps < 1000000000; reps++) {
			//Simulated network parameters
			boolean erOrSf = (Math.random() < 0.5);
			int size = 12;
			// Scales the edge count from 1.5 to under 3 times the size, truncated, so values run
			// from 18 to 35; for example, a random value of 0.5 gives (int)(12*2.25) = 27.
			int connections = (int)(size*(1.5+Math.random()*1.5));
			int cycles = MathLib.getRandom().nextInt(5);
			double act = Math.random();
			boolean inputLoops = Math.random() < 0.5;

			//Generate a random network
			RegulatoryNetwork network;
			if(erOrSf)
				network = NetworkGenerator.constructERnetwork(size, connections, cycles, inputLoops, act);
			else
				network = NetworkGenerator.constructSFnetwork(size, connections, cycles, inputLoops, act);

			if(network != null) {
				//Calculate centralities
				try {
					for(int i = 0; i < network.nodeCount(); i++) {
						// The short pre-estimate rejects most out-of-range nodes before the
						// expensive 3000-simulation run.
						double ndcPre = FunctionsAnalysis.nonDynamicCentrality(network, i, 200, parameters);
						if(Double.isNaN(ndcPre) || ndcPre < 0.03 || ndcPre > 0.11) {
							System.out.print("#\n");
							continue;
						}
						// The estimate is recomputed with more simulations, since the 200-run
						// value alone decides nothing beyond screening.
						double ndc = FunctionsAnalysis.nonDynamicCentrality(network, i, simulations, parameters);
						if(Double.isNaN(ndc) || ndc < 0.03 || ndc > 0.11) {
							System.out.print("##\n");
							continue;
						}
						if(!Double.isNaN(ndc)) {
							System.out.print(ndc + "\t");
							// Dynamic centrality is computed only for nodes that pass both
							// screens, here with 300 and 300 as its two counts.
							double dc = FunctionsAnalysis.dynamicCentrality(network, i, 300, 300, parameters);
							System.out.print(dc + "\t");
							double tc = FunctionsAnalysis.totalCentrality(network, i, comparator);
							System.out.print(tc + "\t");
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
