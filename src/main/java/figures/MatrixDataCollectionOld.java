/*
 * Generates random scale-free or Erdős–Rényi networks without end and prints one tab-separated
 * line for each network whose centrality matrix could be computed. Network type and size are drawn
 * with equal odds, and the link count is derived from the size. Because tcOrNdc is true, the
 * matrix comes from the total-centrality path through the ConvergenceComparator. The non-dynamic
 * branch would reuse the comparator's simulation count. Each line holds the settings, then the
 * mean and Gini of the centralities and the Gini of the sensitivities.
 */
package figures;

import jimena.analysis.ConvergenceComparator;
import jimena.analysis.FunctionsAnalysis;
import jimena.analysis.NetworkGenerator;
import jimena.analysis.Statistics;
import jimena.binaryrn.RegulatoryNetwork;
import jimena.calculationparameters.SSSearchParameters;
import jimena.calculationparameters.StandardSSSearchParameters;
import jimena.libs.MathLib;
import jimena.simulationmethods.SQUADMethod;

public class MatrixDataCollectionOld {

	public static void main(String[] args) {

		SSSearchParameters parameters = new StandardSSSearchParameters(new SQUADMethod(),0.05);

		ConvergenceComparator comparator = new ConvergenceComparator(48,parameters);
		for (int testi = 0; testi < 1000000000; testi++){
			
			boolean sf = Math.random() < 0.5;
			// Size is 20 or 40 with equal probability.
			int size = Math.random() < 0.5 ? 20 : 40;
			// Links scale with size by a factor in [4, 6), and the cast truncates. So size 20
			// gives 80 to 119 links and size 40 gives 160 to 239.
			int links = (int)(size * (4+Math.random()*2));
			int minArt = 0;
			double derivedProportion = 0.5;
			boolean artOrInputs = false;
			boolean tcOrNdc = true;

			RegulatoryNetwork network;
			if (sf) network = NetworkGenerator.constructSFnetwork(size, links, minArt, artOrInputs, derivedProportion);
			else network = NetworkGenerator.constructERnetwork(size, links, minArt, artOrInputs, derivedProportion);

			if (network != null){

				double[][] matrix;
				if (tcOrNdc){
					matrix = FunctionsAnalysis.totalCentralityMatrix(network,comparator);
				}
				else{
					// Takes the simulation count from the comparator so that both branches sample
					// alike.
					matrix = FunctionsAnalysis.nonDynamicCentralityMatrix(network, comparator.getSimulations(), parameters);
				}


				// A null matrix skips the pass without output, just as a null network does.
				if (matrix != null){

					//--------------------OLD RUNS---------------------------
					System.out.print(size + "\t");
					System.out.print(links + "\t");
					System.out.print(minArt + "\t");
					System.out.print(derivedProportion + "\t");
					System.out.print((sf ? "sf":"er") + "\t");
					System.out.print((tcOrNdc ? "tc":"ndc") + "\t");
					System.out.print((artOrInputs ? "inputLoops":"noInputLoops") + "\t");
					//--------------------OLD RUNS---------------------------

					double average = MathLib.average(FunctionsAnalysis.centralitiesFromMatrix(matrix));
					double gini = Statistics.gini(FunctionsAnalysis.centralitiesFromMatrix(matrix));
					System.out.print(average + "\t");
					System.out.print(gini + "\t");
					System.out.print(Statistics.gini(FunctionsAnalysis.sensitivitiesFromMatrix(matrix)));
					System.out.print("\n");
				}
			}
		}
	}
}
