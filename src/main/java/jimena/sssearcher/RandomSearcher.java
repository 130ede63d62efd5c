package jimena.sssearcher;

import jimena.libs.MathLib;

/**
 * Gives starting vectors for stable steady state searches, uniform in the unit cube.
 */
public class RandomSearcher {
	/**
	 * Returns a new starting vector of the given dimension.
	 */
	public double[] getNext(int dimension) {
		double[] vector = new double[dimension];
		for (int i = 0; i < dimension; i++) {
			// nextDouble lies in [0, 1), so 1 itself is never drawn.
			vector[i] = MathLib.getRandom().nextDouble();
		}
		return vector;
	}
}
