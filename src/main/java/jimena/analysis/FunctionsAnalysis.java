package jimena.analysis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.IntFunction;

import jimena.binaryrn.NetworkInput;
import jimena.binaryrn.RegulatoryNetwork;
import jimena.calculationparameters.SSSearchParameters;
import jimena.libs.MathLib;
import jimena.perturbation.OnOffPerturbation;
import jimena.simulation.CalculationController;
import jimena.sssearcher.RandomSearcher;

/**
 * Centralities of nodes and inputs: how much holding or removing them changes the network's behaviour.
 */
public class FunctionsAnalysis {
	/**
	 * Returns row i of the total centrality matrix: the network compared with the network where node i is held
	 * at 0, with 0 on the diagonal; null when the comparison kept no run.
	 */
	public static double[] totalCentralityRow(RegulatoryNetwork network, int node, ConvergenceComparator comparator) {
		return withZeroDiagonal(comparator.compare(network, heldAt(network, node, 0)), node);
	}

	private static double[] nonDynamicCentralityRow(RegulatoryNetwork network, int node, int simulations,
			SSSearchParameters parameters) {
		ConvergenceComparator comparator = new ConvergenceComparator(simulations, parameters);
		// Both sides are copies; the original network is compared with neither.
		return withZeroDiagonal(comparator.compare(heldAt(network, node, 0), heldAt(network, node, 1)), node);
	}

	/**
	 * Returns the matrix of total centrality rows, or null when a row is null.
	 */
	public static double[][] totalCentralityMatrix(RegulatoryNetwork network, ConvergenceComparator comparator) {
		return matrix(network.nodeCount(), i -> totalCentralityRow(network, i, comparator));
	}

	/**
	 * Returns the matrix of non-dynamic centrality rows (node held at 0 against held at 1), or null when a row
	 * is null.
	 */
	public static double[][] nonDynamicCentralityMatrix(RegulatoryNetwork network, int simulations,
			SSSearchParameters parameters) {
		return matrix(network.nodeCount(), i -> nonDynamicCentralityRow(network, i, simulations, parameters));
	}

	/**
	 * Returns the mean of the node's total centrality row, NaN when it is null.
	 */
	public static double totalCentrality(RegulatoryNetwork network, int node, ConvergenceComparator comparator) {
		return mean(totalCentralityRow(network, node, comparator));
	}

	/**
	 * Returns the mean of the node's non-dynamic centrality row, NaN when it is null.
	 */
	public static double nonDynamicCentrality(RegulatoryNetwork network, int node, int simulations,
			SSSearchParameters parameters) {
		return mean(nonDynamicCentralityRow(network, node, simulations, parameters));
	}

	/**
	 * Returns the mean absolute difference over time between the network and a copy whose inputs from the node
	 * are null-mutated.
	 */
	public static double dynamicCentrality(RegulatoryNetwork network, int node, int simulations, int timePoints,
			SSSearchParameters parameters) {
		RegulatoryNetwork mutated = network.cloneClean();
		// The inputs are looked up in the copy, so the original network's inputs stay unmutated.
		mutated.addNullMutation(mutated.getInputsBySource(node));
		return dynamicDifference(network, mutated, simulations, timePoints, parameters);
	}

	/**
	 * Returns the mean absolute difference over time between the network and a copy in which the input is
	 * null-mutated.
	 */
	public static double dynamicCentrality(RegulatoryNetwork network, NetworkInput input, int simulations,
			int timePoints, SSSearchParameters parameters) {
		RegulatoryNetwork mutated = network.cloneClean();
		// addNullMutation finds the input by target and index, so the copy's input is mutated and
		// the passed one is left as is.
		mutated.addNullMutation(Collections.singletonList(input));
		return dynamicDifference(network, mutated, simulations, timePoints, parameters);
	}

	/**
	 * Returns the row means of the matrix.
	 */
	public static double[] centralitiesFromMatrix(double[][] matrix) {
		double[] centralities = new double[matrix.length];
		for (int i = 0; i < matrix.length; i++) {
			centralities[i] = MathLib.average(matrix[i]);
		}
		return centralities;
	}

	/**
	 * Returns the column means of the matrix.
	 */
	public static double[] sensitivitiesFromMatrix(double[][] matrix) {
		double[] sensitivities = new double[matrix.length];
		// matrix.length also serves as the column count, so the matrix must be square.
		for (int j = 0; j < matrix.length; j++) {
			for (double[] row : matrix) {
				sensitivities[j] += row[j];
			}
			sensitivities[j] /= matrix.length;
		}
		return sensitivities;
	}

	private static RegulatoryNetwork heldAt(RegulatoryNetwork network, int node, double value) {
		RegulatoryNetwork copy = network.cloneClean();
		// Active from time 0 without end, so eulerStep holds the node at value for the whole run.
		copy.getNetworkNodes()[node].getPerturbations().add(new OnOffPerturbation(0, Double.POSITIVE_INFINITY, value));
		return copy;
	}

	private static double[] withZeroDiagonal(double[] row, int node) {
		if (row != null) {
			// The held node is forced, so its own difference is set to 0; the row is changed in
			// place.
			row[node] = 0;
		}
		return row;
	}

	private static double[][] matrix(int size, IntFunction<double[]> rows) {
		double[][] matrix = new double[size][];
		for (int i = 0; i < size; i++) {
			matrix[i] = rows.apply(i);
			// Stops at the first null row; later rows are never computed.
			if (matrix[i] == null) {
				return null;
			}
		}
		return matrix;
	}

	private static double mean(double[] row) {
		return row == null ? Double.NaN : MathLib.average(row);
	}

	private static double dynamicDifference(RegulatoryNetwork a, RegulatoryNetwork b, int simulations, int timePoints,
			SSSearchParameters parameters) {
		double dt = parameters.getDt();
		// Example: maxT 10 and dt 0.1 give 100 steps; with timePoints 4 the targets are steps 25,
		// 50, 75 and 100.
		long steps = Math.round(parameters.getMaxT() / dt);
		RandomSearcher searcher = new RandomSearcher();
		List<Callable<Double>> runs = new ArrayList<Callable<Double>>();
		for (int s = 0; s < simulations; s++) {
			double[] start = searcher.getNext(a.nodeCount());
			runs.add(() -> {
				// Separate copies, since eulerStep changes the values in place and both networks
				// start from the same vector.
				double[] valuesA = start.clone();
				double[] valuesB = start.clone();
				double sum = 0;
				long step = 0;
				for (int point = 1; point <= timePoints; point++) {
					// Both networks advance by the same steps and times, so their values are
					// compared at the same moments.
					for (long target = Math.round((double) point * steps / timePoints); step < target; step++) {
						a.eulerStep(parameters.getMethod(), dt, step * dt, valuesA);
						b.eulerStep(parameters.getMethod(), dt, step * dt, valuesB);
					}
					for (int i = 0; i < valuesA.length; i++) {
						// Each point adds the mean absolute difference over the nodes; dividing by
						// timePoints then gives the mean over points.
						sum += Math.abs(valuesA[i] - valuesB[i]) / valuesA.length;
					}
				}
				return sum / timePoints;
			});
		}
		double sum = 0;
		int kept = 0;
		for (Double difference : CalculationController.runAll(runs, parameters.getThreads(), parameters.getController())) {
			if (difference != null) {
				sum += difference;
				kept++;
			}
		}
		// NaN when no run gave a result.
		return sum / kept;
	}
}
