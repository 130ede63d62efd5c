package jimena.calculationparameters;

import jimena.simulationmethods.SimulationMethod;

/**
 * Standard search parameters: maxT 100, no controller, maxDifference 1e-4, stabilityTime 1, one thread per
 * processor, minDistance 1e-3.
 */
public class StandardSSSearchParameters extends SSSearchParameters {
	/**
	 * Creates the standard parameters for the method and time step.
	 */
	public StandardSSSearchParameters(SimulationMethod method, double dt) {
		// The thread count depends on the machine. With dt 0.05, maxT 100 gives 2000 steps.
		super(method, dt, 100, null, 1e-4, 1, Runtime.getRuntime().availableProcessors(), 1e-3);
	}
}
