package jimena.simulationmethods;

/**
 * The multilinear interpolation of the Boolean function at the untransformed inputs.
 */
public class BooleCubeMethod extends HillCubeMethod {
	/**
	 * Returns x unchanged.
	 */
	@Override
	protected double transform(double x) {
		// Without the Hill curve a lone activator at 0.5 gives F = 0.5.
		return x;
	}
}
