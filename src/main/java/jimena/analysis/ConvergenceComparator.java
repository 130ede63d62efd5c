package jimena.analysis;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import jimena.binaryrn.RegulatoryNetwork;
import jimena.calculationparameters.SSSearchParameters;
import jimena.libs.MathLib;
import jimena.simulation.CalculationController;
import jimena.sssearcher.RandomSearcher;

/**
 * Compares the stable steady states that two networks of the same size reach from the same random starting
 * vectors.
 */
public class ConvergenceComparator {
	private final int simulations;
	private final SSSearchParameters parameters;

	/**
	 * Creates a comparator of the given number of runs.
	 */
	public ConvergenceComparator(int simulations, SSSearchParameters parameters) {
		this.simulations = simulations;
		this.parameters = parameters;
	}

	/**
	 * Returns the number of runs of a comparison.
	 */
	public int getSimulations() {
		return simulations;
	}

	/**
	 * Returns, per node, the mean absolute difference of the two networks' stable steady states over the runs
	 * where both reached one, or null when there was no such run. States within minDistance count as equal.
	 */
	public double[] compare(RegulatoryNetwork a, RegulatoryNetwork b) {
		RandomSearcher searcher = new RandomSearcher();
		List<Callable<double[]>> runs = new ArrayList<Callable<double[]>>();
		for (int s = 0; s < simulations; s++) {
			// Start vectors are drawn here, one after another on the calling thread; both networks
			// of a run start from the same vector.
			double[] start = searcher.getNext(a.nodeCount());
			runs.add(() -> difference(steadyState(a, start), steadyState(b, start)));
		}
		double[] sum = new double[a.nodeCount()];
		int kept = 0;
		// Null differences (either network reached no steady state) are skipped, so the mean is
		// over kept runs, not over simulations.
		for (double[] difference : CalculationController.runAll(runs, parameters.getThreads(), parameters.getController())) {
			if (difference != null) {
				kept++;
				for (int i = 0; i < sum.length; i++) {
					sum[i] += difference[i];
				}
			}
		}
		if (kept == 0) {
			return null;
		}
		for (int i = 0; i < sum.length; i++) {
			sum[i] /= kept;
		}
		return sum;
	}

	private double[] steadyState(RegulatoryNetwork network, double[] start) {
		return network.stableSteadyState(start, parameters.getDt(), parameters.getStabilityTime(), parameters.getMethod(),
				parameters.getMaxDifference(), parameters.getMaxT(), null);
	}

	private double[] difference(double[] a, double[] b) {
		if (a == null || b == null) {
			return null;
		}
		double[] difference = new double[a.length];
		// Within minDistance the states count as equal; the run adds a zero row but still counts
		// toward kept.
		if (MathLib.maxDistance(a, b) > parameters.getMinDistance()) {
			for (int i = 0; i < a.length; i++) {
				difference[i] = Math.abs(a[i] - b[i]);
			}
		}
		return difference;
	}
}
