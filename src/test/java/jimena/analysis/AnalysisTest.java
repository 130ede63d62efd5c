/*
 * Tests network generation and analysis on small networks. Generators must refuse impossible sizes
 * and place the requested number of backward edges. Input loops must fill nodes without inputs.
 * Convergence comparisons and matrix summaries must give known values.
 */
package jimena.analysis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import jimena.binaryrn.NetworkInput;
import jimena.binaryrn.RegulatoryNetwork;
import jimena.calculationparameters.StandardSSSearchParameters;
import jimena.simulationmethods.SQUADMethod;

public class AnalysisTest {
	private final ConvergenceComparator comparator = new ConvergenceComparator(50, new StandardSSSearchParameters(new SQUADMethod(), 0.05));

	@Test
	public void generatorRefusesImpossibleParameters() {
		assertNull(NetworkGenerator.constructERnetwork(3, 4, 0, false, 0.5));
		assertNull(NetworkGenerator.constructERnetwork(5, 2, 3, false, 0.5));
		assertNull(NetworkGenerator.constructSFnetwork(3, 2, 2, false, 0.5));
	}

	@Test
	public void generatedBackwardEdgesEachCloseACycle() {
		for (RegulatoryNetwork network : Arrays.asList(NetworkGenerator.constructERnetwork(10, 20, 3, false, 0.5),
				NetworkGenerator.constructSFnetwork(10, 20, 3, false, 0.5))) {
			assertEquals(20, network.getInputs().size());
			int backward = 0;
			for (NetworkInput input : network.getInputs()) {
				if (input.getSource() > input.getTarget()) {
					backward++;
					// For each backward edge, cycleIndex of its target, summed over both flag
					// values, must be positive.
					assertTrue(network.cycleIndex(input.getTarget(), true) + network.cycleIndex(input.getTarget(), false) > 0);
				}
			}
			assertEquals(3, backward);
		}
	}

	@Test
	public void inputLoopsGoToNodesWithoutInputs() {
		List<Integer> from = new ArrayList<Integer>(Arrays.asList(0));
		List<Integer> to = new ArrayList<Integer>(Arrays.asList(1));
		List<Boolean> activating = new ArrayList<Boolean>(Arrays.asList(false));
		// Of the three nodes, only 0 and 2 have no inputs, so each gets an activating self-loop
		// after the existing 0 -> 1 edge.
		NetworkGenerator.addInputLoops(from, to, activating, 3);
		assertEquals(Arrays.asList(0, 0, 2), from);
		assertEquals(Arrays.asList(1, 0, 2), to);
		assertEquals(Arrays.asList(false, true, true), activating);
	}

	@Test
	public void identicalNetworksCompareToZeroAndASinkHasNoTotalCentrality() {
		// The edges are 0 -| 1, 1 -| 0 and 1 -> 2; node 2 has no outgoing edge, so its total
		// centrality must be 0.
		RegulatoryNetwork network = NetworkGenerator.constructNetwork(Arrays.asList(0, 1, 1), Arrays.asList(1, 0, 2),
				Arrays.asList(false, false, true), 3);
		assertArrayEquals(new double[3], comparator.compare(network, network.cloneClean()), 0);
		assertEquals(0, FunctionsAnalysis.totalCentrality(network, 2, comparator), 1e-4);
		double centrality = FunctionsAnalysis.totalCentrality(network, 0, comparator);
		assertTrue(centrality > 0.1 && centrality < 1);
	}

	@Test
	public void matrixSummaries() {
		double[][] matrix = { { 1, 3 }, { 0, 2 } };
		// Centralities are row means, (1+3)/2 = 2 and (0+2)/2 = 1; sensitivities are column means,
		// 0.5 and 2.5.
		assertArrayEquals(new double[] { 2, 1 }, FunctionsAnalysis.centralitiesFromMatrix(matrix), 0);
		assertArrayEquals(new double[] { 0.5, 2.5 }, FunctionsAnalysis.sensitivitiesFromMatrix(matrix), 0);
		assertEquals(0, Statistics.gini(new double[] { 2, 2, 2 }), 0);
	}
}
