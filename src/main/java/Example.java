import java.awt.geom.Point2D;
import java.io.File;
import java.util.Arrays;

import jimena.binaryrn.RegulatoryNetwork;
import jimena.libs.StringLib;
import jimena.perturbation.OnOffPerturbation;
import jimena.simulation.BasicCalculationController;
import jimena.simulation.ProgressWindow;
import jimena.simulationmethods.NormalizedHillCubeMethod;
import jimena.sssearcher.RandomSearcher;

public class Example {
	public static void main(String[] args) {
		//Load the network from a yEd file saved in the GraphML format
		RegulatoryNetwork network = new RegulatoryNetwork();
		// The node names used below must exist in this file, or getNodeByName lookups may fail.
		network.loadYEdFile(new File("I:\\realnetworks\\Thaliana\\Arabidopsis Floral Organ Fate Determination 2010 NEW VERSION.graphml"));

		//Print the node names
		System.out.println(Arrays.toString(network.getNodeNames()));
		System.out.print("\n");
		
		//Set the decay of the third node to 2
		network.getNetworkNodes()[2].setSQUADDecay(2);

		//Set the decay of the node named "AG" to 2
		network.getNodeByName("AG").setSQUADDecay(2);

		//Set the input weights of "AG" from "WUS" to 2
		for(Integer index : network.getInputIndicesByName("AG", "WUS"))
			network.getNodeByName("AG").getSQUADWeights()[index] = 2;

		//Set the value of "FUL" to 1
		network.getNodeByName("FUL").setValue(1);

		//Print the value of "FUL"
		System.out.println("Old value of FUL: " + network.getNodeByName("FUL").getValue() + "\n");

		//Simulate with the method NormalizedHillCubeMethod
		network.simulate(new NormalizedHillCubeMethod(), 0.0001d, 10, Double.POSITIVE_INFINITY, 1, new BasicCalculationController());

		//Print the new time index
		System.out.println("\nNew time index: " + network.getTimeIndex() + "\n");
		
		//Print the new value of "FUL"
		System.out.println("New value of FUL: " + network.getNodeByName("FUL").getValue() + "\n");
		
		//Print the log of node "FUL"
		for(Point2D.Double logEntry : network.getNodeByName("FUL").getLog())
			System.out.println(logEntry.getX() + ": " + logEntry.getY());
		
		System.out.print("\n");
		
		// Reset before adding the perturbation so the second run starts from the initial state
		// rather than where the first run stopped.
		network.reset();
		
		//Add a perturbation to the node "WUS" that sets its value to 1 between 0 and 100
		network.getNodeByName("WUS").getPerturbations().add(new OnOffPerturbation(0, 100, 1));
		//Simulate again
		network.simulate(new NormalizedHillCubeMethod(), 0.0001d, 10, Double.POSITIVE_INFINITY, 1, new ProgressWindow());
		
		//Print the log of node "WUS"
		for(Point2D.Double logEntry : network.getNodeByName("WUS").getLog())
			System.out.println(logEntry.getX() + ": " + logEntry.getY());
		
		System.out.print("\n");
		
		// Perturbations are cleared first so the steady-state search sees the unperturbed network
		// starting from current values.
		network.removeAllPerturbations();
		System.out.println(Arrays.toString(network.stableSteadyState(network.getValues(), 1e-3, 5, new NormalizedHillCubeMethod(),
				0.01, 100, new ProgressWindow())));
		
		System.out.print("\n");
		
		//Search for stable steady states from random starting points and print them
		StringLib.printDoubleVectorList(network.stableSteadyStates(1e-3, 5, new NormalizedHillCubeMethod(), 0.01,
				100, 0.01, 5000, new ProgressWindow(), 4, new RandomSearcher()));
		
		System.out.print("\n");
		StringLib.printByteVectorList(network.discreteStableSteadyStates());
		
		// Explicit exit is needed because the progress windows keep the Swing event thread alive.
		System.exit(0);
	}
}
