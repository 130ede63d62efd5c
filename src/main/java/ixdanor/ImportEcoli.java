/*
 * Builds a regulatory network from a tab-separated file whose column 2 holds + or -, then prints
 * centrality and sensitivity measures for it. eColiNetwork reads the file twice: first to number
 * the distinct lowercased sources in column 0 by first appearance, then to collect the signed
 * edges as three parallel lists that share those indices. main builds the network and computes a
 * total-centrality matrix and a non-dynamic one with the same simulation count and parameters. It
 * then prints one line of network-wide summary figures followed by one tab-separated row per node.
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

public class ImportEcoli {
	
	/**
	 * Returns null when opening, reading or splitting any line throws, because the catch block
	 * only prints the stack trace.
	 */
	public static RegulatoryNetwork eColiNetwork(){
		RegulatoryNetwork network=null;
		try{
			ArrayList<String> nodes=new ArrayList<>();
			BufferedReader br=new BufferedReader(new FileReader(new File("I:\\IxdaNorNets\\E. coli\\network_tf_tf without header.txt")));
			String line;

			while((line=br.readLine())!=null){

				String lineArray[]=line.split("\\t");
				String influencing=lineArray[0].toLowerCase();

				if(!nodes.contains(influencing)){
					nodes.add(influencing);
				}
			}

			ArrayList<Integer> from=new ArrayList<>();
			ArrayList<Integer> to=new ArrayList<>();
			ArrayList<Boolean> activating=new ArrayList<>();

			br.close();
			br=new BufferedReader(new FileReader(new File("I:\\IxdaNorNets\\E. coli\\network_tf_tf without header.txt")));

			while((line=br.readLine())!=null){

				String lineArray[]=line.split("\\t");

				// Rows with any other value in column 2 add no edge, and a repeated row adds the
				// same edge again.
				if(lineArray[2].equals("+")){
					String influenced=lineArray[1].toLowerCase();
					String influencing=lineArray[0].toLowerCase();

					// A target only has an index if it also appears as a source in column 0, so
					// edges into other targets are dropped.
					if(nodes.indexOf(influenced)==-1){
						continue;
					}

					to.add(nodes.indexOf(influenced));
					from.add(nodes.indexOf(influencing));
					activating.add(true);
				}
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

			// This call gets the edge lists before construction, so any change it makes to them is
			// part of the built network.
			NetworkGenerator.addInputLoops(from, to, activating, nodes.size());

			network=NetworkGenerator.constructNetwork(from,to,activating,nodes.size());
			// The names line up with node indices because every index in from and to came from
			// nodes.indexOf on this same list.
			network.setNames(nodes);

		}catch(Exception e){e.printStackTrace();}
		return network;
	}

	public static void main(String[] args){

		RegulatoryNetwork network=eColiNetwork();

		System.out.println(network.nodeCount());
		System.out.println(network.getInputs().size());


		int simulations=40;
		// The same parameters feed both the comparator and the non-dynamic matrix, so both
		// measures use one simulation setup.
		SSSearchParameters parameters=new StandardSSSearchParameters(new SQUADMethod(),0.05);
		ConvergenceComparator convergenceComparator=new ConvergenceComparator(simulations,parameters);

		double matrixTC[][] = FunctionsAnalysis.totalCentralityMatrix(network, convergenceComparator);
		double matrixNDC[][] = FunctionsAnalysis.nonDynamicCentralityMatrix(network, simulations, parameters);


		double meanNDC=MathLib.average(FunctionsAnalysis.centralitiesFromMatrix(matrixNDC)); 
		double meanTC=MathLib.average(FunctionsAnalysis.centralitiesFromMatrix(matrixTC));

		System.out.print("\n");
		System.out.print(meanNDC+"\t");
		System.out.print(meanTC+"\t");
		// This is the ratio of the two means; if meanTC is zero, double division yields Infinity
		// or NaN rather than throwing.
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
		// Prints one row per node in index order, which is the order in which sources first
		// appeared in the file. The columns are name, non-dynamic centrality, dynamic centrality,
		// total centrality, non-dynamic and total sensitivity, the two cycle indices, input counts
		// by source and by target, and the loop flag.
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
