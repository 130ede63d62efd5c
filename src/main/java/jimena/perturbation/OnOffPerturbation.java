package jimena.perturbation;

/**
 * Holds a node at a fixed value during a time interval.
 */
public class OnOffPerturbation {
	private final double start;
	private final double end;
	private final double value;

	/**
	 * Creates a perturbation that sets the node to value while start &lt;= time &lt;= end.
	 */
	public OnOffPerturbation(double start, double end, double value) {
		this.start = start;
		this.end = end;
		this.value = value;
	}

	/**
	 * Returns whether the perturbation is active at the given time.
	 */
	public boolean isActive(double time) {
		// Both ends are inclusive. When start equals end the perturbation is active at that one
		// time only; when start is after end it is never active.
		return start <= time && time <= end;
	}

	/**
	 * Returns the value the node is held at.
	 */
	public double getValue() {
		return value;
	}
}
