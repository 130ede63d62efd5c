package jimena.binaryrn;

import java.awt.geom.Point2D;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import jimena.calculationparameters.SSSearchParameters;
import jimena.libs.MathLib;
import jimena.perturbation.OnOffPerturbation;
import jimena.simulation.CalculationController;
import jimena.simulation.StableSteadyState;
import jimena.simulationmethods.SimulationMethod;
import jimena.sssearcher.RandomSearcher;

/**
 * A gene regulatory network: nodes with activating and inhibiting inputs, their values and the time index.
 */
public class RegulatoryNetwork {
	private NetworkNode[] nodes = new NetworkNode[0];
	private double timeIndex = 0;

	/**
	 * Creates an empty network.
	 */
	public RegulatoryNetwork() {
	}

	/**
	 * Replaces the content with the network of a yEd GraphML file. Edges with a standard target arrow
	 * activate, all others inhibit.
	 */
	public void loadYEdFile(File file) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Namespace awareness lets the "*" lookups below match GraphML and yEd elements in any
			// namespace.
			factory.setNamespaceAware(true);
			Document document = factory.newDocumentBuilder().parse(file);
			List<String> names = new ArrayList<String>();
			Map<String, Integer> ids = new HashMap<String, Integer>();
			NodeList nodeElements = document.getElementsByTagNameNS("*", "node");
			for (int i = 0; i < nodeElements.getLength(); i++) {
				Element element = (Element) nodeElements.item(i);
				// Nodes are indexed in document order; edges refer to them by the id attribute.
				ids.put(element.getAttribute("id"), i);
				NodeList labels = element.getElementsByTagNameNS("*", "NodeLabel");
				String name = labels.getLength() > 0 ? labels.item(0).getTextContent().trim() : "";
				// The first NodeLabel, trimmed, names the node; without one, or when it is blank,
				// the id does.
				names.add(name.isEmpty() ? element.getAttribute("id") : name);
			}
			List<Integer> from = new ArrayList<Integer>();
			List<Integer> to = new ArrayList<Integer>();
			List<Boolean> activating = new ArrayList<Boolean>();
			NodeList edgeElements = document.getElementsByTagNameNS("*", "edge");
			for (int i = 0; i < edgeElements.getLength(); i++) {
				Element element = (Element) edgeElements.item(i);
				// Every edge endpoint must be a node id, or the map gives null.
				from.add(ids.get(element.getAttribute("source")));
				to.add(ids.get(element.getAttribute("target")));
				NodeList arrows = element.getElementsByTagNameNS("*", "Arrows");
				activating.add(arrows.getLength() > 0 && ((Element) arrows.item(0)).getAttribute("target").equals("standard"));
			}
			setNetwork(names, from, to, activating);
		} catch (ParserConfigurationException | SAXException | IOException e) {
			throw new IllegalArgumentException("Cannot load the yEd file " + file, e);
		}
	}

	/**
	 * Replaces the content with the named nodes and the inputs from[k] -&gt; to[k]; values 0, time index 0.
	 */
	public void setNetwork(List<String> names, List<Integer> from, List<Integer> to, List<Boolean> activating) {
		List<ArrayList<NetworkInput>> inputs = new ArrayList<ArrayList<NetworkInput>>();
		for (int i = 0; i < names.size(); i++) {
			inputs.add(new ArrayList<NetworkInput>());
		}
		for (int k = 0; k < from.size(); k++) {
			ArrayList<NetworkInput> targetInputs = inputs.get(to.get(k));
			// An input's index is its position at insertion, so edge order fixes the indices
			// within each target.
			targetInputs.add(new NetworkInput(from.get(k), to.get(k), targetInputs.size(), activating.get(k)));
		}
		// All previous nodes, with their perturbations, logs and SQUAD parameters, are replaced.
		nodes = new NetworkNode[names.size()];
		for (int i = 0; i < nodes.length; i++) {
			nodes[i] = new NetworkNode(names.get(i), inputs.get(i));
		}
		timeIndex = 0;
	}

	/**
	 * Returns the number of nodes.
	 */
	public int nodeCount() {
		return nodes.length;
	}

	/**
	 * Returns the nodes.
	 */
	public NetworkNode[] getNetworkNodes() {
		return nodes;
	}

	/**
	 * Returns the names of the nodes.
	 */
	public String[] getNodeNames() {
		String[] names = new String[nodes.length];
		for (int i = 0; i < nodes.length; i++) {
			names[i] = nodes[i].getName();
		}
		return names;
	}

	/**
	 * Renames the nodes in order.
	 */
	public void setNames(List<String> names) {
		for (int i = 0; i < nodes.length; i++) {
			nodes[i].setName(names.get(i));
		}
	}

	/**
	 * Returns the node with the given name, or null if there is none.
	 */
	public NetworkNode getNodeByName(String name) {
		int index = getNodeIndexByName(name);
		return index == -1 ? null : nodes[index];
	}

	/**
	 * Returns the index of the node with the given name, or -1 if there is none.
	 */
	public int getNodeIndexByName(String name) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i].getName().equals(name)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the positions in the target's inputs whose source has the given name.
	 */
	public ArrayList<Integer> getInputIndicesByName(String target, String source) {
		ArrayList<Integer> indices = new ArrayList<Integer>();
		// The target name must exist, since a missing node gives null here.
		for (NetworkInput input : getNodeByName(target).getInputs()) {
			if (nodes[input.getSource()].getName().equals(source)) {
				indices.add(input.getIndex());
			}
		}
		return indices;
	}

	/**
	 * Returns all inputs, node by node.
	 */
	public ArrayList<NetworkInput> getInputs() {
		ArrayList<NetworkInput> inputs = new ArrayList<NetworkInput>();
		for (NetworkNode node : nodes) {
			inputs.addAll(node.getInputs());
		}
		return inputs;
	}

	/**
	 * Returns the inputs whose source is the given node.
	 */
	public ArrayList<NetworkInput> getInputsBySource(int source) {
		ArrayList<NetworkInput> inputs = new ArrayList<NetworkInput>();
		for (NetworkInput input : getInputs()) {
			if (input.getSource() == source) {
				inputs.add(input);
			}
		}
		return inputs;
	}

	/**
	 * Returns the inputs of the given node.
	 */
	public ArrayList<NetworkInput> getInputsByTarget(int target) {
		// A new list, but the input objects are the node's own.
		return new ArrayList<NetworkInput>(nodes[target].getInputs());
	}

	/**
	 * Returns the input as "SOURCE"-&gt;"TARGET".
	 */
	public String getInputString(NetworkInput input) {
		return "\"" + nodes[input.getSource()].getName() + "\"->\"" + nodes[input.getTarget()].getName() + "\"";
	}

	/**
	 * Returns one line per input: its input string and + or -.
	 */
	public String getNetworkString() {
		StringBuilder builder = new StringBuilder();
		for (NetworkInput input : getInputs()) {
			builder.append(getInputString(input)).append(input.isActivating() ? " +\n" : " -\n");
		}
		return builder.toString();
	}

	/**
	 * Null-mutates the network's inputs at the positions of the given inputs.
	 */
	public void addNullMutation(List<NetworkInput> inputs) {
		for (NetworkInput input : inputs) {
			// Looked up by target and index, so inputs of a clone can mutate this network; nothing
			// here clears a mutation.
			nodes[input.getTarget()].getInputs().get(input.getIndex()).setNullMutated(true);
		}
	}

	/**
	 * Returns a copy of the current values.
	 */
	public double[] getValues() {
		double[] values = new double[nodes.length];
		for (int i = 0; i < nodes.length; i++) {
			values[i] = nodes[i].getValue();
		}
		return values;
	}

	/**
	 * Sets the current values.
	 */
	public void setValues(double[] values) {
		for (int i = 0; i < nodes.length; i++) {
			nodes[i].setValue(values[i]);
		}
	}

	/**
	 * Returns the simulated time.
	 */
	public double getTimeIndex() {
		return timeIndex;
	}

	/**
	 * Sets the values back to the initial values, the time index to 0 and empties the logs.
	 */
	public void reset() {
		for (NetworkNode node : nodes) {
			node.setValue(node.getInitialValue());
			node.getLog().clear();
		}
		timeIndex = 0;
	}

	/**
	 * Removes the perturbations of all nodes.
	 */
	public void removeAllPerturbations() {
		for (NetworkNode node : nodes) {
			node.getPerturbations().clear();
		}
	}

	/**
	 * One explicit Euler step of dt at the given time on the values: perturbed nodes take their value,
	 * the others advance by dt times their derivative.
	 */
	public void eulerStep(SimulationMethod method, double dt, double time, double[] values) {
		boolean[] perturbed = new boolean[nodes.length];
		// All perturbations are applied before any derivative, so derivatives already see the held
		// values.
		for (int i = 0; i < nodes.length; i++) {
			OnOffPerturbation perturbation = nodes[i].getActivePerturbation(time);
			if (perturbation != null) {
				values[i] = perturbation.getValue();
				perturbed[i] = true;
			}
		}
		double[] derivatives = new double[nodes.length];
		// Every derivative is taken from the same values before any is added, as in a plain
		// explicit Euler step.
		for (int i = 0; i < nodes.length; i++) {
			if (!perturbed[i]) {
				// Perturbed nodes keep derivative 0 and stay at their perturbation value.
				derivatives[i] = method.getDerivative(nodes[i], i, values);
			}
		}
		for (int i = 0; i < nodes.length; i++) {
			values[i] += dt * derivatives[i];
		}
	}

	/**
	 * Simulates duration time units in steps of dt from the current time index, logging every step. A finite
	 * maxSpeed caps the simulated time units per second. The controller may be null.
	 */
	public void simulate(SimulationMethod method, double dt, double duration, double maxSpeed, int threads,
			CalculationController controller) {
		// Example: duration 1 and dt 0.3 give 3 steps, so 0.9 time units are simulated.
		long steps = Math.round(duration / dt);
		double startTime = timeIndex;
		long startMillis = System.currentTimeMillis();
		double[] values = getValues();
		try {
			for (long step = 1; step <= steps; step++) {
				if (controller != null && !controller.isOn()) {
					return;
				}
				eulerStep(method, dt, timeIndex, values);
				// Computed from the start time rather than summed, so rounding does not build up.
				timeIndex = startTime + step * dt;
				for (int i = 0; i < nodes.length; i++) {
					nodes[i].setValue(values[i]);
					nodes[i].getLog().add(new Point2D.Double(timeIndex, values[i]));
				}
				if (controller != null && step % 1000 == 0) {
					// step is a long, so step * 100 cannot overflow; progress is updated every
					// 1000 steps.
					controller.setProgress((int) (step * 100 / steps), 100);
				}
				// Milliseconds ahead of maxSpeed. Example: maxSpeed 2 after 1 time unit allows 500
				// ms; at 300 ms elapsed it sleeps 200. Infinite maxSpeed gives 0, never sleeping.
				long ahead = (long) ((timeIndex - startTime) / maxSpeed * 1000) - (System.currentTimeMillis() - startMillis);
				if (ahead > 0) {
					Thread.sleep(ahead);
				}
			}
		} catch (InterruptedException e) {
			// The interrupt flag is restored and the run ends early.
			Thread.currentThread().interrupt();
		} finally {
			if (controller != null) {
				// Reports completion also after cancellation or an interrupt.
				controller.setProgress(100, 100);
			}
		}
	}

	/**
	 * Returns the stable steady state reached from the values, or null if none is reached within maxT.
	 */
	public double[] stableSteadyState(double[] values, double dt, double stabilityTime, SimulationMethod method,
			double maxDifference, double maxT, CalculationController controller) {
		if (controller != null) {
			controller.setProgress(0, 1);
		}
		try {
			return stableSteadyState(values, new SSSearchParameters(method, dt, maxT, controller, maxDifference, stabilityTime, 1, 0));
		} finally {
			if (controller != null) {
				controller.setProgress(1, 1);
			}
		}
	}

	private double[] stableSteadyState(double[] values, SSSearchParameters parameters) {
		// The search runs on a copy, so this network's values, time index and logs stay as they
		// are.
		RegulatoryNetwork copy = cloneClean();
		copy.setValues(values);
		StableSteadyState search = new StableSteadyState(copy, parameters);
		search.run();
		return search.getResult();
	}

	/**
	 * Searches stable steady states from startPoints starting vectors of the searcher and returns the distinct
	 * states found.
	 */
	public ArrayList<double[]> stableSteadyStates(double dt, double stabilityTime, SimulationMethod method,
			double maxDifference, double maxT, double minDistance, int startPoints, CalculationController controller,
			int threads, RandomSearcher searcher) {
		SSSearchParameters parameters = new SSSearchParameters(method, dt, maxT, controller, maxDifference, stabilityTime, threads, minDistance);
		List<Callable<double[]>> searches = new ArrayList<Callable<double[]>>();
		for (int i = 0; i < startPoints; i++) {
			// Start vectors are drawn here on the calling thread, not inside the parallel
			// searches.
			double[] start = searcher.getNext(nodes.length);
			searches.add(() -> stableSteadyState(start, parameters));
		}
		ArrayList<double[]> states = new ArrayList<double[]>();
		for (double[] state : CalculationController.runAll(searches, threads, controller)) {
			// A state within minDistance (maximum distance) of a kept one is dropped, so which
			// survives follows the order runAll returns.
			if (state != null && states.stream().noneMatch(known -> MathLib.maxDistance(known, state) <= minDistance)) {
				states.add(state);
			}
		}
		return states;
	}

	/**
	 * Returns every Boolean state in which each node with inputs equals its Boolean function, in ascending
	 * order with node 0 as the highest digit.
	 */
	public ArrayList<byte[]> discreteStableSteadyStates() {
		// checks.get(k): the nodes that can be checked once nodes 0 to k are assigned
		List<List<Integer>> checks = new ArrayList<List<Integer>>();
		for (int k = 0; k < nodes.length; k++) {
			checks.add(new ArrayList<Integer>());
		}
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i].getInputs().isEmpty()) {
				// Nodes without inputs are never checked, so both of their values appear.
				continue;
			}
			// A node is checkable once it and all its sources are assigned. Example: node 1 with
			// sources 0 and 3 is checked at k = 3.
			int last = i;
			for (NetworkInput input : nodes[i].getInputs()) {
				last = Math.max(last, input.getSource());
			}
			checks.get(last).add(i);
		}
		ArrayList<byte[]> states = new ArrayList<byte[]>();
		searchDiscrete(new byte[nodes.length], 0, checks, states);
		return states;
	}

	private void searchDiscrete(byte[] state, int k, List<List<Integer>> checks, List<byte[]> states) {
		if (k == state.length) {
			states.add(state.clone());
			return;
		}
		// Trying 0 before 1, from node 0 onward, gives the ascending order.
		for (byte value = 0; value <= 1; value++) {
			state[k] = value;
			boolean consistent = true;
			for (int node : checks.get(k)) {
				// Prunes a branch as soon as an assigned node disagrees with its function.
				consistent &= state[node] == booleanFunction(node, state);
			}
			if (consistent) {
				searchDiscrete(state, k + 1, checks, states);
			}
		}
	}

	private byte booleanFunction(int node, byte[] state) {
		boolean hasActivator = false;
		boolean activatorOn = false;
		for (NetworkInput input : nodes[node].getInputs()) {
			// Null-mutated inputs read as off; a null-mutated activator still counts as present.
			boolean on = !input.isNullMutated() && state[input.getSource()] == 1;
			if (input.isActivating()) {
				hasActivator = true;
				activatorOn |= on;
			} else if (on) {
				// Any active inhibitor forces 0.
				return 0;
			}
		}
		// Otherwise 1 when an activator is on or there is none. Example: only inhibitors, all off,
		// gives 1.
		return (byte) (!hasActivator || activatorOn ? 1 : 0);
	}

	/**
	 * Returns an independent copy with time index 0 and empty logs.
	 */
	public RegulatoryNetwork cloneClean() {
		RegulatoryNetwork copy = new RegulatoryNetwork();
		copy.nodes = new NetworkNode[nodes.length];
		for (int i = 0; i < nodes.length; i++) {
			// Perturbation objects stay shared with this network; timeIndex starts at 0.
			copy.nodes[i] = nodes[i].cloneClean();
		}
		return copy;
	}

	/**
	 * Returns whether the node has an input from itself.
	 */
	public boolean hasLoop(int node) {
		for (NetworkInput input : nodes[node].getInputs()) {
			if (input.getSource() == node) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the number of inputs whose source is their target.
	 */
	public int numberOfLoops() {
		int loops = 0;
		for (NetworkInput input : getInputs()) {
			if (input.getSource() == input.getTarget()) {
				loops++;
			}
		}
		return loops;
	}

	/**
	 * Returns the number of simple directed cycles of length 2 or more through the node that are positive (an
	 * even number of inhibiting inputs) or negative.
	 */
	public int cycleIndex(int node, boolean positive) {
		List<List<NetworkInput>> outputs = new ArrayList<List<NetworkInput>>();
		for (int i = 0; i < nodes.length; i++) {
			outputs.add(new ArrayList<NetworkInput>());
		}
		for (NetworkInput input : getInputs()) {
			// Each input is an edge from its source, so parallel inputs count as separate cycles.
			outputs.get(input.getSource()).add(input);
		}
		return countCycles(node, node, 0, 0, new boolean[nodes.length], outputs, positive);
	}

	private int countCycles(int start, int current, int length, int inhibiting, boolean[] visited,
			List<List<NetworkInput>> outputs, boolean positive) {
		int count = 0;
		// Marked only along the current path and cleared on return, so other paths may pass this
		// node again while cycles stay simple.
		visited[current] = true;
		for (NetworkInput output : outputs.get(current)) {
			int next = output.getTarget();
			int nextInhibiting = inhibiting + (output.isActivating() ? 0 : 1);
			if (next == start) {
				// length >= 1 excludes self-inputs; an even number of inhibiting inputs makes a
				// cycle positive. Example: 0 -> 1 activating, 1 -> 0 inhibiting is negative.
				if (length >= 1 && (nextInhibiting % 2 == 0) == positive) {
					count++;
				}
			} else if (!visited[next]) {
				count += countCycles(start, next, length + 1, nextInhibiting, visited, outputs, positive);
			}
		}
		visited[current] = false;
		return count;
	}
}
