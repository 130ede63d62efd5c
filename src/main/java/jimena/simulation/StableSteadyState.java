package jimena.simulation;

import jimena.binaryrn.RegulatoryNetwork;
import jimena.calculationparameters.SSSearchParameters;
import jimena.libs.MathLib;

/**
 * Searches the stable steady state reached from the network's current values.
 */
public class StableSteadyState implements Runnable {
	private final RegulatoryNetwork network;
	private final SSSearchParameters parameters;
	/**
	 * Volatile so that a thread calling getResult after run sees the array written by the worker.
	 */
	private volatile double[] result;

	/**
	 * Prepares the search on a clean copy of the network, starting from its current values.
	 */
	public StableSteadyState(RegulatoryNetwork network, SSSearchParameters parameters) {
		this.network = network.cloneClean();
		this.parameters = parameters;
	}

	/**
	 * Simulates from time 0 and checks every stabilityTime whether no value moved more than maxDifference.
	 */
	@Override
	public void run() {
		result = null;
		double dt = parameters.getDt();
		// Math.max stops a stabilityTime below dt / 2 from rounding to 0, which would make the
		// modulo divide by zero.
		long checkSteps = Math.max(1, Math.round(parameters.getStabilityTime() / dt));
		// If maxSteps is below checkSteps, no check ever runs and the result stays null.
		long maxSteps = Math.round(parameters.getMaxT() / dt);
		CalculationController controller = parameters.getController();
		double[] values = network.getValues();
		double[] lastCheck = values.clone();
		for (long step = 1; step <= maxSteps; step++) {
			// (step - 1) * dt is the time at the start of the step, so the first step is taken at
			// time 0.
			network.eulerStep(parameters.getMethod(), dt, (step - 1) * dt, values);
			if (step % checkSteps == 0) {
				// Stop is seen only at checks, so up to checkSteps more steps run after it.
				if (controller != null && !controller.isOn()) {
					return;
				}
				if (MathLib.maxDistance(values, lastCheck) <= parameters.getMaxDifference()) {
					// Stores the working array itself, not a copy.
					result = values;
					return;
				}
				// The next check compares against the state from one stabilityTime earlier.
				System.arraycopy(values, 0, lastCheck, 0, values.length);
			}
		}
	}

	/**
	 * Returns the stable steady state found, or null if none was found within maxT or the search was stopped.
	 */
	public double[] getResult() {
		return result;
	}
}
