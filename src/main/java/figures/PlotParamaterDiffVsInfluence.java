/*
 * Measures how one node's non-dynamic centrality responds to random noise in SQUAD parameters.
 * There are 100 noise levels with five repetitions each. Each repetition clones the loaded network
 * and multiplies every node's decay, steepness and each weight by its own random factor near 1. It
 * then prints the noise level, the mean absolute deviation of the factors and the relative change
 * of RORgt's centrality against a fixed reference value.
 */
package figures;

import java.io.File;
import java.util.ArrayList;

import jimena.analysis.ConvergenceComparator;
import jimena.analysis.FunctionsAnalysis;
import jimena.binaryrn.NetworkNode;
import jimena.binaryrn.RegulatoryNetwork;
import jimena.calculationparameters.SSSearchParameters;
import jimena.calculationparameters.StandardSSSearchParameters;
import jimena.simulationmethods.SQUADMethod;

public class PlotParamaterDiffVsInfluence {

	public static void main(String[] args) {
		RegulatoryNetwork networkOriginal = new RegulatoryNetwork();
		
		networkOriginal.loadYEdFile(new File("I:\\realnetworks\\Th\\Th 2010 Version corrected layouted squeezed.graphml"));
		
		SSSearchParameters parameters = new StandardSSSearchParameters(new SQUADMethod(),0.05);
		
		ConvergenceComparator comparator = new ConvergenceComparator(1000,parameters);
		
		// Reference centrality of RORgt that every perturbed run is compared against.
		double influenceOriginal = 0.031679;
		double maxDiffFactor = 0.02;
		boolean modifyAll = true;
		
		for (int y = 0; y < 100; y++){
		for (int reps = 0; reps < 5; reps++){
		
			// maxDiff grows by 0.02 per step, from 0 at y = 0 to 1.98 at y = 99; at 0, every
			// factor is exactly 1.
			double maxDiff = maxDiffFactor*y;
			// Each repetition perturbs the network returned by cloneClean, not networkOriginal
			// itself.
			RegulatoryNetwork network = networkOriginal.cloneClean();
			
			ArrayList<Double> deviation = new ArrayList<Double>();
			for (NetworkNode node : network.getNetworkNodes()){
				// With modifyAll true, every node is perturbed; otherwise only the node named
				// RORgt is.
				if (modifyAll || node.getName().equals("RORgt")){
				//SQUAD parameters alteration
				double factor = around(maxDiff);
				// Records |factor - 1| for each multiplied parameter, so a factor of 0.97 adds
				// 0.03.
				deviation.add(Math.abs(factor-1));
				node.setSQUADDecay(node.getSQUADDecay()*factor);
				
				factor = around(maxDiff);
				deviation.add(Math.abs(factor-1));
				node.setSQUADSteepness(node.getSQUADSteepness()*factor);
				
				for (int i = 0; i < node.getSQUADWeights().length; i++){
					factor = around(maxDiff);
					deviation.add(Math.abs(factor-1));
					node.getSQUADWeights()[i] *= factor;
				}
				}
			}
			double sumOfDeviation = 0;
			for(double dev : deviation){
				sumOfDeviation += dev;
			}
			// With no perturbed parameters, deviation is empty and this yields NaN.
			double meanDeviation = sumOfDeviation/deviation.size();
			
			double influence = FunctionsAnalysis.nonDynamicCentrality(network, network.getNodeIndexByName("RORgt"), comparator.getSimulations(), parameters);
			// Positive when the perturbed centrality is below the reference. Dividing by the
			// reference gives the relative change: 0.028 yields about 0.116.
			double influenceDev = influenceOriginal-influence;
			
			System.out.println(maxDiff + "\t" + meanDeviation + "\t" + influenceDev/influenceOriginal);
			
			
		
		}
		}
	}
	
	// Random factor in [1-maxDiff, 1+maxDiff]
	public static double around(double maxDiff){
		// Math.random() lies in [0, 1), so the factor lies in [1 - maxDiff, 1 + maxDiff). For
		// maxDiff 0.1, it falls between 0.9 and just under 1.1.
		return 1+(Math.random()*maxDiff*2-maxDiff);
		
	}
	public static String math(double input){
		return String.valueOf(input).replaceAll("E","\\*^");
	}
}
