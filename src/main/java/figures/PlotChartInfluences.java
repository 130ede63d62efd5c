/*
 * Loads a yEd GraphML network and walks its inputs in the order getInputs returns them. For each
 * input it prints the input string together with its dynamic centrality under BooleCube search
 * parameters. Inputs before the one whose string equals the literal in the check are skipped, so
 * output begins at that input.
 */
package figures;

import java.io.File;

import jimena.analysis.ConvergenceComparator;
import jimena.analysis.FunctionsAnalysis;
import jimena.binaryrn.NetworkInput;
import jimena.binaryrn.RegulatoryNetwork;
import jimena.calculationparameters.SSSearchParameters;
import jimena.calculationparameters.StandardSSSearchParameters;
import jimena.simulationmethods.BooleCubeMethod;

public class PlotChartInfluences {

	public static void main(String[] args) {
	RegulatoryNetwork network = new RegulatoryNetwork();
	network.loadYEdFile(new File("I:\\secondpaper\\realnetworks\\Thaliana\\Arabidopsis Floral Organ Fate Determination 2010 Real Boolean Functions.graphml"));

	SSSearchParameters parameters = new StandardSSSearchParameters(new BooleCubeMethod(),0.04);
	ConvergenceComparator comparator = new ConvergenceComparator(5000,parameters);

	
	// Once set, the flag stays true, so every input after the matching one is also processed.
	boolean started = false;
	for (NetworkInput input : network.getInputs()){
		if (network.getInputString(input).equals("\"IL6\"->\"IL6R\"")) started = true;
		if (!started) continue;
		double influence = FunctionsAnalysis.dynamicCentrality(network, input, 1000, 300, parameters) ;

		
		System.out.println(network.getInputString(input) + "\t" + influence);
	}
	}
	public static String math(double input){
		// Rewrites Java's exponent marker E as Mathematica's *^, so 1.5E-4 prints as 1.5*^-4. The
		// backslash makes the asterisk literal in the replacement.
		return String.valueOf(input).replaceAll("E","\\*^");
	}

}
