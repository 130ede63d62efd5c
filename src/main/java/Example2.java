import java.io.File;
import java.util.Arrays;

import jimena.binaryrn.RegulatoryNetwork;
import jimena.perturbation.OnOffPerturbation;
import jimena.simulationmethods.NormalizedHillCubeMethod;

public class Example2 {
	public static void main(String[] args) {
		RegulatoryNetwork network = new RegulatoryNetwork();
		network.loadYEdFile(new File("I:\\secondpaper\\realnetworks\\Th\\Th 2010 Version corrected layouted.graphml"));

		//Print the node names
		System.out.println(Arrays.toString(network.getNodeNames()));
		System.out.print("\n");
		
		//Simulate with the method NormalizedHillCubeMethod
		network.simulate(new NormalizedHillCubeMethod(), 0.001d, 10, Double.POSITIVE_INFINITY, 1, null);

		//Print the new value of "IL2R"
		System.out.println("New value of IL2R: " + network.getNodeByName("IL2R").getValue() + "\n");
		
		// Each of the three runs starts from a reset network so results stay comparable.
		network.reset();
		
		network.getNodeByName("IL2").getPerturbations().add(new OnOffPerturbation(0, 100, 1));
		//Simulate again
		network.simulate(new NormalizedHillCubeMethod(), 0.001d, 10, Double.POSITIVE_INFINITY, 1, null);
		
		//Print the new value of "IL2R"
		System.out.println("New value of IL2R: " + network.getNodeByName("IL2R").getValue() + "\n");
		
		network.reset();
		
		// Applies a null mutation to every edge whose source is "IL2".
		network.addNullMutation(network.getInputsBySource(network.getNodeIndexByName("IL2")));
		//Simulate again
		network.simulate(new NormalizedHillCubeMethod(), 0.001d, 10, Double.POSITIVE_INFINITY, 1, null);
		
		//Print the new value of "IL2R"
		System.out.println("New value of IL2R: " + network.getNodeByName("IL2R").getValue() + "\n");
		
		System.exit(0);
	}
}
