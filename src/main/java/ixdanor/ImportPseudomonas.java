/*
 * Builds a regulatory network from a tab-separated file with source, target and a + or - sign in
 * columns 0 to 2, then prints centrality and sensitivity measures. pseudomonasNetwork reads the
 * file twice: first to index the distinct lowercased sources by first appearance, then to fill
 * parallel from/to/activating lists with those indices. main computes a total-centrality matrix
 * and a non-dynamic one from the shared simulation settings. It prints summary figures for the
 * whole network and then a tab-separated row of measures for each node.
 */
package ixdanor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

import jimena.analysis.ConvergenceComparator;
import jimena.analysis.FunctionsAnalysis;
import jimena.analysis.NetworkGenerator;
import jimena.analysis.Statistics;
import jimena.binaryrn.RegulatoryNetwork;
import jimena.calculationparameters.SSSearchParameters;
import jimena.calculationparameters.StandardSSSearchParameters;
import jimena.libs.MathLib;
import jimena.simulationmethods.SQUADMethod;

public class ImportPseudomonas {

	/**
	 * Returns null when any file access or line split throws, since the catch block only prints
	 * the stack trace.
	 */
	public static RegulatoryNetwork pseudomonasNetwork() {
		RegulatoryNetwork network = null;
		try {
			ArrayList<String> nodes = new ArrayList<>();
			BufferedReader br = new BufferedReader(new FileReader(new File("I:\\IxdaNorNets\\Pseudomonas\\bereinigt.txt")));
			String line;

			while((line=br.readLine())!=null){

				String lineArray[]=line.split("\\t");
				String influencing=lineArray[0].toLowerCase();

				// Each name is stored once, so its position in nodes becomes its node index; for
				// example, sources x, y, x get indices 0 and 1.
				if(!nodes.contains(influencing)){
					nodes.add(influencing);
				}
			}

			ArrayList<Integer> from=new ArrayList<>();
			ArrayList<Integer> to=new ArrayList<>();
			ArrayList<Boolean> activating=new ArrayList<>();

			br.close();
			br=new BufferedReader(new FileReader(new File("I:\\IxdaNorNets\\Pseudomonas\\bereinigt.txt")));

			while((line=br.readLine())!=null){

				String lineArray[]=line.split("\\t");

				if(lineArray[2].equals("+")){
					String influenced=lineArray[1].toLowerCase();
					String influencing=lineArray[0].toLowerCase();

					// Only names seen in column 0 have an index, so an edge whose target never
					// acts as a source is skipped.
					if(nodes.indexOf(influenced)==-1){
						continue;
					}

					to.add(nodes.indexOf(influenced));
					from.add(nodes.indexOf(influencing));
					activating.add(true);
				}
				// A sign other than + or - leaves the row out, and duplicated rows add duplicate
				// edges to the lists.
				if(lineArray[2].equals("-")){
					String influenced=lineArray[1].toLowerCase();
					String influencing=lineArray[0].toLowerCase();

					if(nodes.indexOf(influenced)==-1){
						continue;
					}

					to.add(nodes.indexOf(influenced));
					from.add(nodes.indexOf(influencing));
					activating.add(false);
				}
			}
			br.close();

			// This call receives the lists before construction, so whatever it changes in them is
			// included in the network.
			NetworkGenerator.addInputLoops(from, to, activating, nodes.size());

			network=NetworkGenerator.constructNetwork(from,to,activating,nodes.size());
			// This is valid because from and to hold positions in this same nodes list.
			network.setNames(nodes);

		}catch(Exception e){e.printStackTrace();}
		return network;
	}

	public static void main (String args[]){

		RegulatoryNetwork network = pseudomonasNetwork();

		System.out.println(network.nodeCount());
		System.out.println(network.getInputs().size());


		int simulations=40;
		// These parameters serve both the comparator and the non-dynamic centrality matrix, so
		// both measures rest on the same simulation setup.
		SSSearchParameters parameters=new StandardSSSearchParameters(new SQUADMethod(),0.05);
		ConvergenceComparator convergenceComparator=new ConvergenceComparator(simulations,parameters);

		double matrixTC[][] = FunctionsAnalysis.totalCentralityMatrix(network, convergenceComparator);
		double matrixNDC[][] = FunctionsAnalysis.nonDynamicCentralityMatrix(network, simulations, parameters);


		double meanNDC=MathLib.average(FunctionsAnalysis.centralitiesFromMatrix(matrixNDC)); 
		double meanTC=MathLib.average(FunctionsAnalysis.centralitiesFromMatrix(matrixTC));

		System.out.print("\n");
		System.out.print(meanNDC+"\t");
		System.out.print(meanTC+"\t");
		// Under double division, a zero meanTC makes this Infinity or NaN instead of an exception.
		System.out.print((meanNDC/meanTC)+"\t");
		System.out.print(Statistics.gini(FunctionsAnalysis.centralitiesFromMatrix(matrixTC))+"\t");
		System.out.print(Statistics.gini(FunctionsAnalysis.sensitivitiesFromMatrix(matrixTC))+"\t");
		System.out.print(Statistics.gini(FunctionsAnalysis.centralitiesFromMatrix(matrixNDC))+"\t");
		System.out.print(Statistics.gini(FunctionsAnalysis.sensitivitiesFromMatrix(matrixNDC))+"\t");
		System.out.print(MathLib.dotProductUnchecked(FunctionsAnalysis.centralitiesFromMatrix(matrixNDC), FunctionsAnalysis.sensitivitiesFromMatrix(matrixNDC))+"\t");
		System.out.print(MathLib.dotProductUnchecked(FunctionsAnalysis.centralitiesFromMatrix(matrixTC), FunctionsAnalysis.sensitivitiesFromMatrix(matrixTC)));
		System.out.print("\n");
		System.out.print("\n");
		System.out.print("\n");
		// Prints a row per node in first-appearance order, with name, non-dynamic, dynamic and
		// total centrality, the two sensitivities, both cycle indices, input counts by source and
		// target, and whether the node has a loop.
		for(int i=0; i<network.nodeCount();i++){
			double[] centralitiesNonDynamic = FunctionsAnalysis.centralitiesFromMatrix(matrixNDC);
			double[] centralitiesTotal = FunctionsAnalysis.centralitiesFromMatrix(matrixTC);
			double[] sensitivitiesNonDynamic = FunctionsAnalysis.sensitivitiesFromMatrix(matrixNDC);
			double[] sensitivitiesTotal = FunctionsAnalysis.sensitivitiesFromMatrix(matrixTC);

			System.out.print(network.getNodeNames()[i]+"\t");
			System.out.print(centralitiesNonDynamic[i]+"\t");
			System.out.print(FunctionsAnalysis.dynamicCentrality(network, i, 15, 15, parameters)+"\t");
			System.out.print(centralitiesTotal[i]+"\t" );
			System.out.print(sensitivitiesNonDynamic[i]+"\t");
			System.out.print(sensitivitiesTotal[i]+"\t");
			System.out.print(network.cycleIndex(i, true)+"\t");
			System.out.print(network.cycleIndex(i, false)+"\t");
			System.out.print(network.getInputsBySource(i).size()+"\t");
			System.out.print(network.getInputsByTarget(i).size()+"\t");
			System.out.print(network.hasLoop(i)+"\t");
			System.out.print("\n");
		}
	}	
}
