/*
 * Samples the steady states of two networks over a 100 by 100 grid of two initial values, each
 * running from 0 to 1. For each grid cell it sets the network's values, runs a new
 * StableSteadyState search with the shared BooleCube parameters and stores the two-element result.
 * It prints three Mathematica-style nested lists: one colour grid per network, then a grid of
 * squared differences between them, followed by the largest difference. plot and color turn
 * results into RGBColor entries, and math converts Java exponent notation.
 */
package figures;

import java.io.File;

import jimena.binaryrn.RegulatoryNetwork;
import jimena.calculationparameters.SSSearchParameters;
import jimena.simulation.StableSteadyState;
import jimena.simulationmethods.BooleCubeMethod;

public class PlotConvergence {

	public static void main(String[] args) {
		
		RegulatoryNetwork network1 = new RegulatoryNetwork();
		network1.loadYEdFile(new File("I:\\Controllability\\FigureConvergence\\net1.graphml"));
		RegulatoryNetwork network2 = new RegulatoryNetwork();
		network2.loadYEdFile(new File("I:\\Controllability\\FigureConvergence\\net5.graphml"));

		SSSearchParameters parameters = new SSSearchParameters(new BooleCubeMethod(),0.02,2000,null,0.000001,2.0,8,0.00001);

		
		// Indices run from 0 to 99 inclusive, so x/99 spans 0, 1/99, ..., 1 and hits both ends
		// exactly.
		int resolution = 99;
		double[][][] convergence1 = new double[resolution+1][resolution+1][2];
		for (int x1 = 0; x1 <= resolution; x1++){
			double x1d = (double)x1/resolution;
			for (int x2 = 0; x2 <= resolution; x2++){
				double x2d = (double)x2/resolution;
				// Both values for the cell are set before each run, and a fresh StableSteadyState
				// is built for that cell.
				network1.setValues(new double[]{x1d,x2d});
				StableSteadyState n = new StableSteadyState(network1,parameters);
				n.run();
				convergence1[x1][x2] = n.getResult();
			}
		}
		plot(convergence1);
		System.out.println();
		double[][][] convergence2 = new double[resolution+1][resolution+1][2];
		for (int x1 = 0; x1 <= resolution; x1++){
			double x1d = (double)x1/resolution;
			for (int x2 = 0; x2 <= resolution; x2++){
				double x2d = (double)x2/resolution;
				network2.setValues(new double[]{x1d,x2d});
				StableSteadyState n = new StableSteadyState(network2,parameters);
				n.run();
				convergence2[x1][x2] = n.getResult();
			}
		}
		plot(convergence2);
		System.out.println();
		double[][] convergenceDiff = new double[resolution+1][resolution+1];
		for (int x1 = 0; x1 <= resolution; x1++){
			for (int x2 = 0; x2 <= resolution; x2++){
				// Mean of the squared differences of the two result components: (0.8, 0.2) against
				// (0.6, 0.2) gives (0.04 + 0) / 2 = 0.02.
				convergenceDiff[x1][x2] = ((convergence1[x1][x2][0]-convergence2[x1][x2][0])*(convergence1[x1][x2][0]-convergence2[x1][x2][0])+(convergence1[x1][x2][1]-convergence2[x1][x2][1])*(convergence1[x1][x2][1]-convergence2[x1][x2][1]))/2.0;
			}
		}
		plot(convergenceDiff);
		System.out.println();
		// Starting at 0 is enough because every difference is a mean of squares and cannot be
		// negative.
		double maxDiff = 0;
		for (int x1 = 0; x1 <= resolution; x1++){
			for (int x2 = 0; x2 <= resolution; x2++){
				maxDiff = Math.max(maxDiff, convergenceDiff[x1][x2]);
			}
		}
		System.out.println(maxDiff);
	}
	/**
	 * Writes each row as {...} and the whole grid as one comma-separated nested list with no
	 * newline. A null cell prints Yellow instead of an RGBColor.
	 */
	public static void plot(double[][][] convergence){
		System.out.print("{");
		for (int x1 = 0; x1 < convergence.length; x1++){
			System.out.print("{");
			for (int x2 = 0; x2 < convergence[x1].length; x2++){
				if (convergence[x1][x2] != null) System.out.print(color(convergence[x1][x2][0],convergence[x1][x2][1]));
				else System.out.print("Yellow");
				// The separator test compares against the outer length, which equals the row
				// length on these square grids.
				if (x2 != convergence.length-1) System.out.print(",");
			}
			System.out.print("}");
			if (x1 != convergence.length-1) System.out.print(",");
		}
		System.out.print("}");
	}
	public static void plot(double[][] convergence){
		System.out.print("{");
		for (int x1 = 0; x1 < convergence.length; x1++){
			System.out.print("{");
			for (int x2 = 0; x2 < convergence[x1].length; x2++){
				System.out.print(math(convergence[x1][x2]));
				if (x2 != convergence.length-1) System.out.print(",");
			}
			System.out.print("}");
			if (x1 != convergence.length-1) System.out.print(",");
		}
		System.out.print("}");
	}
	/**
	 * Prints the same cells as plot, but as comma-separated lines without braces. Rows are
	 * separated by newlines, with none after the last row.
	 */
	public static void plotCSV(double[][][] convergence){

		for (int x1 = 0; x1 < convergence.length; x1++){

			for (int x2 = 0; x2 < convergence[x1].length; x2++){
				if (convergence[x1][x2] != null) System.out.print(color(convergence[x1][x2][0],convergence[x1][x2][1]));
				else System.out.print("Yellow");
				if (x2 != convergence.length-1) System.out.print(",");
			}

			if (x1 != convergence.length-1) System.out.print("\n");
		}

	}
	
	// Formats a number in Mathematica notation (E -> *^)
	public static String math(double input){
	return String.valueOf(input).replaceAll("E","\\*^");
}
	/**
	 * Scales both components by 0.7 into the red and green channels, with blue fixed at 0: a
	 * result of (1, 0.5) gives RGBColor[0.7,0.35,0].
	 */
	public static String color(double x1, double x2){
		return "RGBColor[" + math(x1*0.7) + "," + math(x2*0.7) + ",0]";
	}
}
