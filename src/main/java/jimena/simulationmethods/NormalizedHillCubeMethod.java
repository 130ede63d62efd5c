package jimena.simulationmethods;

/**
 * The HillCube method with the Hill function normalized to 1 at x = 1.
 */
public class NormalizedHillCubeMethod extends HillCubeMethod {
	/**
	 * Returns h(x)/h(1).
	 */
	@Override
	protected double transform(double x) {
		// 1.125 is 1 / h(1), so x = 1 maps to 1.
		return super.transform(x) * 1.125;
	}
}
