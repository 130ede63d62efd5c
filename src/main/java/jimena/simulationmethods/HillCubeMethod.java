package jimena.simulationmethods;

import java.util.List;

import jimena.binaryrn.NetworkInput;
import jimena.binaryrn.NetworkNode;

/**
 * The HillCube method: dx/dt = F - x, with F the multilinear interpolation of the node's Boolean
 * function at Hill-transformed inputs (n = 3, k = 0.5).
 */
public class HillCubeMethod implements SimulationMethod {
	/**
	 * Returns F - x for the node.
	 */
	@Override
	public double getDerivative(NetworkNode node, int index, double[] values) {
		List<NetworkInput> inputs = node.getInputs();
		if (inputs.isEmpty()) {
			// A node without inputs keeps its value: there is no decay.
			return 0;
		}
		double allActivatorsOff = 1;
		double allInhibitorsOff = 1;
		boolean hasActivator = false;
		for (NetworkInput input : inputs) {
			// A null-mutated input reads 0 whatever its source holds.
			double h = transform(input.isNullMutated() ? 0 : values[input.getSource()]);
			if (input.isActivating()) {
				hasActivator = true;
				allActivatorsOff *= 1 - h;
			} else {
				allInhibitorsOff *= 1 - h;
			}
		}
		// With no activator the activating factor is 1. For example, an activator with h 0.8 and
		// an inhibitor with h 0.5 give F = 0.8 * 0.5 = 0.4.
		return (hasActivator ? 1 - allActivatorsOff : 1) * allInhibitorsOff - values[index];
	}

	/**
	 * Transforms an input value before the interpolation: the Hill function x^3/(x^3+0.5^3).
	 */
	protected double transform(double x) {
		double x3 = x * x * x;
		// 0.125 is 0.5^3, so x = 0.5 gives 0.5 and x = 1 gives 1 / 1.125, about 0.889.
		return x3 / (x3 + 0.125);
	}
}
