package jimena.analysis;

/**
 * Statistics of centrality distributions.
 */
public class Statistics {
	/**
	 * Returns the Gini coefficient of the values.
	 */
	public static double gini(double[] x) {
		double differences = 0;
		double sum = 0;
		for (double xi : x) {
			sum += xi;
			for (double xj : x) {
				differences += Math.abs(xi - xj);
			}
		}
		// Example {0, 0, 1}: 4 / (2 * 3 * 1), about 0.67; NaN when the sum is 0.
		return differences / (2 * x.length * sum);
	}
}
