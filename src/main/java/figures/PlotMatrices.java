/*
 * Computes the full total-centrality matrix of a loaded network, row by row, through the
 * ConvergenceComparator. It prints the matrix as a Mathematica nested list, then each node's row
 * mean as influence and each node's column mean as sensitivity. Row and column positions are node
 * indices, and three StringBuilders collect the texts before printing.
 */
package figures;

import java.io.File;

import jimena.analysis.ConvergenceComparator;
import jimena.analysis.FunctionsAnalysis;
import jimena.binaryrn.RegulatoryNetwork;
import jimena.calculationparameters.SSSearchParameters;
import jimena.calculationparameters.StandardSSSearchParameters;
import jimena.libs.MathLib;
import jimena.simulationmethods.NormalizedHillCubeMethod;

public class PlotMatrices {

	public static void main(String[] args) {
		RegulatoryNetwork network = new RegulatoryNetwork();
		network.loadYEdFile(new File("I:\\secondpaper\\realnetworks\\Thaliana\\Arabidopsis Floral Organ Fate Determination 2010 Real Boolean Functions.graphml"));

		SSSearchParameters parameters = new StandardSSSearchParameters(new NormalizedHillCubeMethod(),0.05);
		parameters.setMaxT(70);
		ConvergenceComparator comparator = new ConvergenceComparator(10000,parameters);

		StringBuilder sensitivities = new StringBuilder();
		StringBuilder influences = new StringBuilder();
		StringBuilder matrix = new StringBuilder();
		
		// Each row array is replaced by the one totalCentralityRow returns, so only the outer
		// length nodeCount() is relied on.
		double[][] dataMatrix = new double[network.nodeCount()][network.nodeCount()];
		for (int x = 0; x < network.getNetworkNodes().length; x++){
			dataMatrix[x] = FunctionsAnalysis.totalCentralityRow(network, x, comparator);
		}
		System.out.println();
		
		matrix.append("{");
		for(int i = 0; i < dataMatrix.length; i++){
			matrix.append("{");
			for(int y = 0; y < dataMatrix[i].length; y++){
				matrix.append(math(dataMatrix[i][y]));
				if (y != dataMatrix[i].length-1) matrix.append(",");
			}
			matrix.append("}");
			if (i != dataMatrix.length-1) matrix.append(",");
		}
		matrix.append("}");

		
		
		// Influence of node i is the mean of row i: a row {0.2, 0.4, 0} gives 0.2.
		for (int i = 0; i < dataMatrix.length; i++){
			double infl = MathLib.sum(dataMatrix[i])/dataMatrix[i].length;
			influences.append(network.getNodeNames()[i] + "\t" + infl +"\n");
		}
		
		
		// Sensitivity of node x is the mean of column x over all rows. Reading
		// dataMatrix[0].length requires at least one node.
		for (int x = 0; x < dataMatrix[0].length; x++){
			double sens = 0.0;
			for (int y = 0; y < dataMatrix.length; y++){
				sens += dataMatrix[y][x];
			}
			sens /= dataMatrix.length;
			sensitivities.append(network.getNodeNames()[x] + "\t" + sens +"\n");
		}
		
		System.out.println(matrix);
		System.out.println();
		System.out.println(influences);
		System.out.println(sensitivities);
	}
	/**
	 * Converts Java exponent notation, so 1.0E-5 becomes 1.0*^-5 for Mathematica.
	 */
	public static String math(double input){
		return String.valueOf(input).replaceAll("E","\\*^");
	}

}
