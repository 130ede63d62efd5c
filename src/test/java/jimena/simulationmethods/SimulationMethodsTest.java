/*
 * Tests the derivatives that four simulation methods compute for node 2 of a three-node network,
 * each through a helper that fetches the node by index and calls getDerivative with one shared
 * value array.
 */
package jimena.simulationmethods;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import jimena.analysis.NetworkGenerator;
import jimena.binaryrn.RegulatoryNetwork;

public class SimulationMethodsTest {
	/**
	 * Node 2 has the activating input 0 (value 1) and the inhibiting input 1 (value 0.5); its own value is 0.25.
	 */
	@Test
	public void derivativesOfANodeWithAnActivatorAndAnInhibitor() {
		RegulatoryNetwork network = NetworkGenerator.constructNetwork(Arrays.asList(0, 1), Arrays.asList(2, 2),
				Arrays.asList(true, false), 3);
		double[] values = { 1, 0.5, 0.25 };
		// Each expected value is written as a target minus 0.25, node 2's own value, so every
		// method's derivative is checked as its target value less the current value.
		assertEquals(0.15424087634018216 - 0.25, derivative(new SQUADMethod(), network, values), 1e-12);
		assertEquals(0.4444444444444444 - 0.25, derivative(new HillCubeMethod(), network, values), 1e-12);
		assertEquals(0.4375 - 0.25, derivative(new NormalizedHillCubeMethod(), network, values), 1e-12);
		assertEquals(0.5 - 0.25, derivative(new BooleCubeMethod(), network, values), 1e-12);
		// Node 0 is checked with zero tolerance, so its SQUAD derivative must be exactly 0.
		assertEquals(0, derivative(new SQUADMethod(), network, values, 0), 0);
	}

	private static double derivative(SimulationMethod method, RegulatoryNetwork network, double[] values) {
		return derivative(method, network, values, 2);
	}

	private static double derivative(SimulationMethod method, RegulatoryNetwork network, double[] values, int node) {
		// The index is passed again beside the node object, together with the whole value array
		// holding every node's value.
		return method.getDerivative(network.getNetworkNodes()[node], node, values);
	}
}
