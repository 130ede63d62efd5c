package jimena.libs;

import java.util.Random;

/**
 * Small numerical helpers shared by the analyses.
 */
public class MathLib {
	/**
	 * All callers share this one generator, so draws from different threads interleave.
	 */
	private static final Random random = new Random();

	/**
	 * Returns the arithmetic mean of the values.
	 */
	public static double average(double[] values) {
		// An empty array gives 0 / 0, which is NaN, not an exception.
		return sum(values) / values.length;
	}

	/**
	 * Returns the sum of the values.
	 */
	public static double sum(double[] values) {
		double sum = 0;
		for (double value : values) {
			sum += value;
		}
		return sum;
	}

	/**
	 * Returns the dot product over the length of the first vector, without checking the second one's length.
	 */
	public static double dotProductUnchecked(double[] a, double[] b) {
		double result = 0;
		// b needs at least a.length entries or the loop throws; any extra entries of b are
		// ignored.
		for (int i = 0; i < a.length; i++) {
			result += a[i] * b[i];
		}
		return result;
	}

	/**
	 * Returns the random number generator shared by the whole program.
	 */
	public static Random getRandom() {
		return random;
	}

	/**
	 * Returns the maximum norm of the difference of two vectors of the same length.
	 */
	public static double maxDistance(double[] a, double[] b) {
		double max = 0;
		for (int i = 0; i < a.length; i++) {
			// A NaN entry makes the result NaN, and NaN never passes a "<= maxDifference" test.
			max = Math.max(max, Math.abs(a[i] - b[i]));
		}
		return max;
	}
}
