/*
 * Builds a regulatory network from two tab-separated files, one of activating and one of
 * inhibiting interactions, with the target in column 1 and the regulator in column 2, then prints
 * centrality and sensitivity figures. yeastNetwork scans both files to number the distinct
 * lowercased regulators by first appearance, activating file first. It then scans both again,
 * turning each row into entries of parallel from/to/activating lists, with the sign taken from the
 * file the row came from. main computes total and non-dynamic centrality matrices and prints
 * summary figures followed by one row per node, all inside a single try block.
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

public class ImportYeast {

	public static RegulatoryNetwork yeastNetwork(){
		RegulatoryNetwork network=null;
		try {	
			ArrayList<String> nodes = new ArrayList<>();
			BufferedReader br=new BufferedReader(new FileReader(new File("I:\\IxdaNorNets\\Yeast\\Activating TFs on TFs. Influenced Influencing without tailing p.txt")));
			String line; 

			while((line=br.readLine())!=null){

				String lineArray[]=line.split("\\t");
				// Only column 2 contributes names, and a regulator listed in both files keeps the
				// index it got from the activating file.
				String influencing=lineArray[2].toLowerCase();

				if(!nodes.contains(influencing)){
					nodes.add(influencing);
				}
			}

			br.close();
			// Regulators found only in the inhibiting file are appended after all those from the
			// activating file.
			br=new BufferedReader(new FileReader(new File("I:\\IxdaNorNets\\Yeast\\Inhibiting TFs on TFs. Influenced Influencing without tailing p.txt")));
			while((line=br.readLine())!=null){

				String lineArray[]=line.split("\\t");
				String influencing=lineArray[2].toLowerCase();

				if(!nodes.contains(influencing)){
					nodes.add(influencing);
				}
			}

			// Connections ---------------------------------------------------------------
			ArrayList<Integer> from = new ArrayList<>();
			ArrayList<Integer> to = new ArrayList<>();
			ArrayList<Boolean> activating = new ArrayList<>();
			br.close();
			br=new BufferedReader(new FileReader(new File("I:\\IxdaNorNets\\Yeast\\Activating TFs on TFs. Influenced Influencing without tailing p.txt")));

			while((line=br.readLine())!=null){

				String lineArray[]=line.split("\\t");
				String influenced=lineArray[1].toLowerCase();
				// Targets that never act as a regulator in either file are skipped; regulators
				// always resolve because both files were scanned for column 2.
				if(nodes.indexOf(influenced)==-1){
					continue;
				}
				
				String influencing=lineArray[2].toLowerCase();
				to.add(nodes.indexOf(influenced));
				from.add(nodes.indexOf(influencing));
				// Every kept row of this file counts as activating; no column is checked for a
				// sign.
				activating.add(true);
			}

			br.close();
			br=new BufferedReader(new FileReader(new File("I:\\IxdaNorNets\\Yeast\\Inhibiting TFs on TFs. Influenced Influencing without tailing p.txt")));

			while((line=br.readLine())!=null){

				String lineArray[]=line.split("\\t");
				String influenced=lineArray[1].toLowerCase();
				if(nodes.indexOf(influenced)==-1){
					continue;
				}

				String influencing=lineArray[2].toLowerCase();
				to.add(nodes.indexOf(influenced));
				from.add(nodes.indexOf(influencing));
				// Rows from the inhibiting file become repressing edges, so a pair listed in both
				// files gets one edge of each sign.
				activating.add(false);
			}
			br.close();

			// This call receives the edge lists before construction, so any change it makes to
			// them is part of the built network.
			NetworkGenerator.addInputLoops(from, to, activating, nodes.size());

			network=NetworkGenerator.constructNetwork(from,to,activating,nodes.size());
			// Names match node indices because every entry in from and to was taken from
			// nodes.indexOf.
			network.setNames(nodes);
			
		}catch(Exception e){e.printStackTrace();}
		return network;

	}

	public static void main(String args[]){

		// Any exception during analysis ends main with a stack trace, including the one raised
		// when the import returned null.
		try {

			RegulatoryNetwork network = yeastNetwork();
			
			System.out.println(network.nodeCount());
			System.out.println(network.getInputs().size());
			
			int simulations=40;
			SSSearchParameters parameters=new StandardSSSearchParameters(new SQUADMethod(),0.05);
			ConvergenceComparator convergenceComparator=new ConvergenceComparator(simulations,parameters);

			double matrixTC[][] = FunctionsAnalysis.totalCentralityMatrix(network, convergenceComparator);
			double matrixNDC[][] = FunctionsAnalysis.nonDynamicCentralityMatrix(network, simulations, parameters);


			double meanNDC=MathLib.average(FunctionsAnalysis.centralitiesFromMatrix(matrixNDC)); 
			double meanTC=MathLib.average(FunctionsAnalysis.centralitiesFromMatrix(matrixTC));

			System.out.print("\n");
			System.out.print(meanNDC+"\t");
			System.out.print(meanTC+"\t");
			// With double division, a zero meanTC yields Infinity or NaN rather than an exception.
			System.out.print((meanNDC/meanTC)+"\t");
			System.out.print(Statistics.gini(FunctionsAnalysis.centralitiesFromMatrix(matrixTC))+"\t");
			System.out.print(Statistics.gini(FunctionsAnalysis.sensitivitiesFromMatrix(matrixTC))+"\t");
			System.out.print(Statistics.gini(FunctionsAnalysis.centralitiesFromMatrix(matrixNDC))+"\t");
			System.out.print(Statistics.gini(FunctionsAnalysis.sensitivitiesFromMatrix(matrixNDC))+"\t");
			System.out.print(MathLib.dotProductUnchecked(FunctionsAnalysis.centralitiesFromMatrix(matrixNDC), FunctionsAnalysis.sensitivitiesFromMatrix(matrixNDC))+"\t");
			System.out.print(MathLib.dotProductUnchecked(FunctionsAnalysis.centralitiesFromMatrix(matrixTC), FunctionsAnalysis.sensitivitiesFromMatrix(matrixTC)));
			System.out.print("\n");
			System.out.print("\n");
			// Prints one row per node in index order, with name, non-dynamic, dynamic and total
			// centrality, non-dynamic and total sensitivity, both cycle indices, input counts by
			// source and by target, and the loop flag.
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

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
