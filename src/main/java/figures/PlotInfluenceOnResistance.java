/*
 * Loads a yEd GraphML network and prints each node's name with its dynamic centrality, starting
 * from the node at index start. The centrality is computed with normalized HillCube search
 * parameters whose maximum time is set to 70.
 */
package figures;

import java.io.File;

import jimena.analysis.ConvergenceComparator;
import jimena.analysis.FunctionsAnalysis;
import jimena.binaryrn.RegulatoryNetwork;
import jimena.calculationparameters.SSSearchParameters;
import jimena.calculationparameters.StandardSSSearchParameters;
import jimena.simulationmethods.NormalizedHillCubeMethod;

public class PlotInfluenceOnResistance {

	public static void main(String[] args) {
		RegulatoryNetwork network = new RegulatoryNetwork();
		network.loadYEdFile(new File("I:\\secondpaper\\realnetworks\\Thaliana\\Arabidopsis Floral Organ Fate Determination 2010 Real Boolean Functions.graphml"));

		SSSearchParameters parameters = new StandardSSSearchParameters(new NormalizedHillCubeMethod(),0.05);
		parameters.setMaxT(70);
		ConvergenceComparator comparator = new ConvergenceComparator(1000,parameters);


		// Raising start resumes the listing at a later node index; 0 covers every node.
		int start = 0;
		for (int i = start; i < network.getNetworkNodes().length; i++){
			// The node name is taken from getNodeNames() at the same index i used for the
			// centrality call.
			double influence = FunctionsAnalysis.dynamicCentrality(network,i, 2000, 200, parameters);
			System.out.println(network.getNodeNames()[i] + "\t" + influence);
		}

	}
	public static String math(double input){
		return String.valueOf(input).replaceAll("E","\\*^");
	}

}
