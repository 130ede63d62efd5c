/*
 * Computes the SQUAD derivative of one node. Weighted input values form activation and inhibition
 * levels in [0,1], which combine into omega. The result is a sigmoid of steepness h centered at
 * 0.5, minus decay times the node's own value.
 */
package jimena.simulationmethods;

import java.util.List;

import jimena.binaryrn.NetworkInput;
import jimena.binaryrn.NetworkNode;

/**
 * The SQUAD method: a sigmoid of the weighted activation and inhibition, with decay.
 */
public class SQUADMethod implements SimulationMethod {
	/**
	 * Returns the SQUAD derivative of the node, using its weights, steepness and decay.
	 */
	@Override
	public double getDerivative(NetworkNode node, int index, double[] values) {
		List<NetworkInput> inputs = node.getInputs();
		if (inputs.isEmpty()) {
			return 0;
		}
		// weights[k] belongs to inputs.get(k) by position.
		double[] weights = node.getSQUADWeights();
		double sumAlpha = 0, sumAlphaX = 0, sumBeta = 0, sumBetaX = 0;
		for (int k = 0; k < inputs.size(); k++) {
			NetworkInput input = inputs.get(k);
			double x = input.isNullMutated() ? 0 : values[input.getSource()];
			if (input.isActivating()) {
				sumAlpha += weights[k];
				sumAlphaX += weights[k] * x;
			} else {
				sumBeta += weights[k];
				sumBetaX += weights[k] * x;
			}
		}
		// The level is normalized so that all inputs at 1 give 1 and all at 0 give 0; one
		// activator of weight 1 at x = 0.5 gives 2 * 0.5 / 1.5 = 2/3.
		double activation = (1 + sumAlpha) / sumAlpha * sumAlphaX / (1 + sumAlphaX);
		double inhibition = (1 + sumBeta) / sumBeta * sumBetaX / (1 + sumBetaX);
		double omega;
		// When a node has only one kind of input, the other level is never used.
		if (sumBeta == 0) {
			omega = activation;
		} else if (sumAlpha == 0) {
			omega = 1 - inhibition;
		} else {
			omega = activation * (1 - inhibition);
		}
		double h = node.getSQUADSteepness();
		// With E = exp(h/2), omega values of 0, 0.5 and 1 map to exactly 0, 0.5 and 1.
		double e = Math.exp(-h * (omega - 0.5));
		return (-Math.exp(0.5 * h) + e) / ((1 - Math.exp(0.5 * h)) * (1 + e)) - node.getSQUADDecay() * values[index];
	}
}
