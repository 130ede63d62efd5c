package jimena.calculationparameters;

import jimena.simulation.CalculationController;
import jimena.simulationmethods.SimulationMethod;

/**
 * What a stable steady state search needs.
 */
public class SSSearchParameters {
	private final SimulationMethod method;
	private final double dt;
	/**
	 * The only non-final field, so setMaxT changes the limit for every holder of this object,
	 * including searches that read it later.
	 */
	private double maxT;
	private final CalculationController controller;
	private final double maxDifference;
	private final double stabilityTime;
	private final int threads;
	private final double minDistance;

	/**
	 * Creates the parameters; controller may be null.
	 */
	public SSSearchParameters(SimulationMethod method, double dt, double maxT, CalculationController controller,
			double maxDifference, double stabilityTime, int threads, double minDistance) {
		this.method = method;
		this.dt = dt;
		this.maxT = maxT;
		this.controller = controller;
		this.maxDifference = maxDifference;
		this.stabilityTime = stabilityTime;
		this.threads = threads;
		this.minDistance = minDistance;
	}

	/**
	 * Returns the simulation method.
	 */
	public SimulationMethod getMethod() {
		return method;
	}

	/**
	 * Returns the time step.
	 */
	public double getDt() {
		return dt;
	}

	/**
	 * Returns the time after which a search gives up.
	 */
	public double getMaxT() {
		return maxT;
	}

	/**
	 * Sets the time after which a search gives up.
	 */
	public void setMaxT(double maxT) {
		this.maxT = maxT;
	}

	/**
	 * Returns the controller, or null.
	 */
	public CalculationController getController() {
		return controller;
	}

	/**
	 * Returns the largest change of a value within stabilityTime that counts as stable.
	 */
	public double getMaxDifference() {
		return maxDifference;
	}

	/**
	 * Returns the time between two stability checks.
	 */
	public double getStabilityTime() {
		// StableSteadyState rounds stabilityTime / dt to whole steps, at least one; for example 1
		// / 0.05 gives a check every 20 steps.
		return stabilityTime;
	}

	/**
	 * Returns the number of searches run at a time.
	 */
	public int getThreads() {
		return threads;
	}

	/**
	 * Returns the distance (maximum norm) within which two states are the same.
	 */
	public double getMinDistance() {
		// StableSteadyState does not read this value; it is kept for code that compares found
		// states.
		return minDistance;
	}
}
