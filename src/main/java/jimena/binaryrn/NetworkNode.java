package jimena.binaryrn;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Arrays;

import jimena.perturbation.OnOffPerturbation;

/**
 * A node of a regulatory network with its inputs, value, log, perturbations and SQUAD parameters.
 */
public class NetworkNode {
	private String name;
	private final ArrayList<NetworkInput> inputs;
	private double value;
	private double initialValue;
	private final ArrayList<Point2D.Double> log = new ArrayList<Point2D.Double>();
	private final ArrayList<OnOffPerturbation> perturbations = new ArrayList<OnOffPerturbation>();
	private double squadDecay = 1;
	private double squadSteepness = 10;
	private final double[] squadWeights;

	/**
	 * Creates a node with the given inputs, initial value 0 and default SQUAD parameters.
	 */
	public NetworkNode(String name, ArrayList<NetworkInput> inputs) {
		this.name = name;
		// The list is stored, not copied, so the caller's list becomes the node's.
		this.inputs = inputs;
		// Sized once from the inputs present now; inputs added later get no weight.
		squadWeights = new double[inputs.size()];
		Arrays.fill(squadWeights, 1);
	}

	/**
	 * Returns an independent copy with an empty log.
	 */
	public NetworkNode cloneClean() {
		ArrayList<NetworkInput> newInputs = new ArrayList<NetworkInput>();
		for (NetworkInput input : inputs) {
			// New input objects, so null mutations on the copy leave the original untouched.
			NetworkInput copy = new NetworkInput(input.getSource(), input.getTarget(), input.getIndex(), input.isActivating());
			copy.setNullMutated(input.isNullMutated());
			newInputs.add(copy);
		}
		NetworkNode node = new NetworkNode(name, newInputs);
		// The current value is carried over, not reset to the initial value.
		node.value = value;
		node.initialValue = initialValue;
		// A new list holding the same perturbation objects; the log starts empty.
		node.perturbations.addAll(perturbations);
		node.squadDecay = squadDecay;
		node.squadSteepness = squadSteepness;
		System.arraycopy(squadWeights, 0, node.squadWeights, 0, squadWeights.length);
		return node;
	}

	/**
	 * Returns the perturbation active at the given time, or null if there is none.
	 */
	public OnOffPerturbation getActivePerturbation(double time) {
		for (OnOffPerturbation perturbation : perturbations) {
			// When several perturbations overlap, the first in list order wins.
			if (perturbation.isActive(time)) {
				return perturbation;
			}
		}
		return null;
	}

	/**
	 * Returns the name of the node.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name of the node.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the inputs of the node.
	 */
	public ArrayList<NetworkInput> getInputs() {
		return inputs;
	}

	/**
	 * Returns the current value.
	 */
	public double getValue() {
		return value;
	}

	/**
	 * Sets the current value.
	 */
	public void setValue(double value) {
		this.value = value;
	}

	/**
	 * Returns the value the node is reset to.
	 */
	public double getInitialValue() {
		return initialValue;
	}

	/**
	 * Returns the (time, value) pairs of the simulation steps so far.
	 */
	public ArrayList<Point2D.Double> getLog() {
		return log;
	}

	/**
	 * Returns the perturbations of the node.
	 */
	public ArrayList<OnOffPerturbation> getPerturbations() {
		return perturbations;
	}

	/**
	 * Returns the SQUAD decay.
	 */
	public double getSQUADDecay() {
		return squadDecay;
	}

	/**
	 * Sets the SQUAD decay.
	 */
	public void setSQUADDecay(double squadDecay) {
		this.squadDecay = squadDecay;
	}

	/**
	 * Returns the SQUAD steepness.
	 */
	public double getSQUADSteepness() {
		return squadSteepness;
	}

	/**
	 * Sets the SQUAD steepness.
	 */
	public void setSQUADSteepness(double squadSteepness) {
		this.squadSteepness = squadSteepness;
	}

	/**
	 * Returns the live array of SQUAD weights, one per input.
	 */
	public double[] getSQUADWeights() {
		return squadWeights;
	}
}
