/*
 * Reads a tab-separated edge file twice: the first pass gives each distinct lowercased name in
 * column 0 an index in order of first appearance, and the second turns rows whose column 3 reads
 * Activation or Repression into parallel from/to/activating lists. The lists are printed and then
 * passed with the node count to NetworkGenerator.constructNetwork, whose network string is
 * printed. Any exception ends the run with a stack trace.
 */
package ixdanor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

import jimena.analysis.NetworkGenerator;
import jimena.binaryrn.RegulatoryNetwork;

public class ImportAra {
	
	public static void main (String args[]){

		try{
			ArrayList<String> nodes=new ArrayList<String>();
			BufferedReader br=new BufferedReader(new FileReader(new File("I:\\IxdaNorNets\\Arabidopsis\\bereinigt.txt")));
			String line;

			while((line=br.readLine())!=null){

				String lineArray[]=line.split("\\t");
				String influencing=lineArray[0].toLowerCase();

				// This linear membership check keeps one index per name; for example, sources a,
				// b, a get indices 0 and 1.
				if(!nodes.contains(influencing)){
					nodes.add(influencing);
				}
			}

			ArrayList<Integer> from=new ArrayList<Integer>();
			ArrayList<Integer> to=new ArrayList<Integer>();
			ArrayList<Boolean> activating=new ArrayList<Boolean>();

			br.close();
			br=new BufferedReader(new FileReader(new File("I:\\IxdaNorNets\\Arabidopsis\\bereinigt.txt")));

			while((line=br.readLine())!=null){

				String lineArray[]=line.split("\\t");

				if(lineArray[3].equals("Activation")){
					String influenced=lineArray[1].toLowerCase();
					String influencing=lineArray[0].toLowerCase();

					// A target only has an index if it also appears as a source, so edges into
					// other targets are dropped; sources always resolve because the first pass
					// read the same column.
					if(nodes.indexOf(influenced)==-1){
						continue;
					}

					to.add(nodes.indexOf(influenced));
					from.add(nodes.indexOf(influencing));
					activating.add(true);
				}
				if(lineArray[3].equals("Repression")){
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


			System.out.println(from);
			System.out.println(to);
			System.out.println(activating);
			System.out.println(nodes);


			RegulatoryNetwork network=NetworkGenerator.constructNetwork(from,to,activating,nodes.size());


			System.out.println(network.getNetworkString());

		}catch(Exception e){e.printStackTrace();}
	}
}
