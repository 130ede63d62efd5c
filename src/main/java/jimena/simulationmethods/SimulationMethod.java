package jimena.simulationmethods;

import jimena.binaryrn.NetworkNode;

/**
 * A continuous model of the network's Boolean functions.
 */
public interface SimulationMethod {
	/**
	 * Returns the time derivative of the node with the given index, given the values of all nodes.
	 */
	double getDerivative(NetworkNode node, int index, double[] values);
}
