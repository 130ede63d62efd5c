package jimena.binaryrn;

/**
 * An edge of the network: an input of its target node from its source node.
 */
public class NetworkInput {
	private final int source;
	private final int target;
	/**
	 * Must equal the input's position in the target's inputs list; addNullMutation and the SQUAD
	 * weights are looked up by it.
	 */
	private final int index;
	private final boolean activating;
	/**
	 * The only mutable field; it starts false.
	 */
	private boolean nullMutated;

	/**
	 * Creates the input at position index of the target's inputs.
	 */
	public NetworkInput(int source, int target, int index, boolean activating) {
		this.source = source;
		this.target = target;
		this.index = index;
		this.activating = activating;
	}

	/**
	 * Returns the index of the source node.
	 */
	public int getSource() {
		return source;
	}

	/**
	 * Returns the index of the target node.
	 */
	public int getTarget() {
		return target;
	}

	/**
	 * Returns the position of this input among the target's inputs.
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * Returns whether the input activates its target (otherwise it inhibits it).
	 */
	public boolean isActivating() {
		return activating;
	}

	/**
	 * Returns whether the input is null-mutated, i.e. reads as 0.
	 */
	public boolean isNullMutated() {
		return nullMutated;
	}

	/**
	 * Sets whether the input is null-mutated.
	 */
	public void setNullMutated(boolean nullMutated) {
		this.nullMutated = nullMutated;
	}
}
