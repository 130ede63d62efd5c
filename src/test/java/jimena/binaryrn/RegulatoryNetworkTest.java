/*
 * Tests simulation of small networks built from edge lists: perturbations, null mutations, stable
 * steady state search, discrete steady states and yEd graph loading. The helper sizes each network
 * as its largest target index plus one.
 */
package jimena.binaryrn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import jimena.analysis.NetworkGenerator;
import jimena.perturbation.OnOffPerturbation;
import jimena.simulationmethods.HillCubeMethod;
import jimena.simulationmethods.SQUADMethod;

public class RegulatoryNetworkTest {
	private static RegulatoryNetwork network(List<Integer> from, List<Integer> to, Boolean... activating) {
		return NetworkGenerator.constructNetwork(from, to, Arrays.asList(activating), 1 + to.stream().mapToInt(i -> i).max().getAsInt());
	}

	@Test
	public void perturbationHoldsOnlyInsideItsInterval() {
		RegulatoryNetwork network = network(Arrays.asList(0), Arrays.asList(1), true);
		// Node 1 is held at 1 from time 0 to time 1.
		network.getNetworkNodes()[1].getPerturbations().add(new OnOffPerturbation(0, 1, 1));
		network.simulate(new HillCubeMethod(), 0.01, 2, Double.POSITIVE_INFINITY, 1, null);
		// Two time units at dt 0.01 give 200 log entries; entry 99 falls inside the held interval.
		assertEquals(200, network.getNetworkNodes()[1].getLog().size());
		assertEquals(1, network.getNetworkNodes()[1].getLog().get(99).getY(), 1e-12);
		// Node 0 has no inputs and stays 0. After release, node 1 follows dx/dt = -x from 1 for
		// one time unit and ends near e^-1.
		assertEquals(Math.exp(-1), network.getNetworkNodes()[1].getValue(), 0.01);
	}

	@Test
	public void nullMutatedInputReadsZero() {
		RegulatoryNetwork network = network(Arrays.asList(0), Arrays.asList(1), true);
		network.getNetworkNodes()[0].setValue(1);
		RegulatoryNetwork mutated = network.cloneClean();
		// Only the copy has node 0's outgoing inputs null-mutated.
		mutated.addNullMutation(mutated.getInputsBySource(0));
		network.simulate(new HillCubeMethod(), 0.01, 5, Double.POSITIVE_INFINITY, 1, null);
		mutated.simulate(new HillCubeMethod(), 0.01, 5, Double.POSITIVE_INFINITY, 1, null);
		// In the original, node 1 approaches h(1) = 1/1.125, about 0.89, and passes 0.8 by time 5.
		// In the copy, its input reads 0 and it stays 0; node 0 has no inputs and keeps 1.
		assertTrue(network.getNetworkNodes()[1].getValue() > 0.8);
		assertEquals(0, mutated.getNetworkNodes()[1].getValue(), 0);
		assertEquals(1, mutated.getNetworkNodes()[0].getValue(), 0);
	}

	@Test
	public void steadyStateIsFoundOrNullWhenTheNetworkCannotSettle() {
		// Mutual inhibition started at (0.9, 0.1) must settle near (1, 0). A three-node inhibition
		// ring must give null within maxT 100.
		RegulatoryNetwork toggle = network(Arrays.asList(0, 1), Arrays.asList(1, 0), false, false);
		double[] state = toggle.stableSteadyState(new double[] { 0.9, 0.1 }, 0.05, 1, new SQUADMethod(), 1e-4, 100, null);
		assertNotNull(state);
		assertTrue(state[0] > 0.9 && state[1] < 0.1);
		RegulatoryNetwork repressilator = network(Arrays.asList(0, 1, 2), Arrays.asList(1, 2, 0), false, false, false);
		assertNull(repressilator.stableSteadyState(new double[] { 0.9, 0.1, 0.5 }, 0.05, 1, new SQUADMethod(), 1e-4, 100, null));
	}

	@Test
	public void discreteStatesOfAToggleSwitch() {
		RegulatoryNetwork toggle = network(Arrays.asList(0, 1), Arrays.asList(1, 0), false, false);
		List<byte[]> states = toggle.discreteStableSteadyStates();
		// A two-node toggle must have exactly two discrete stable states, in this order.
		assertEquals(2, states.size());
		assertArrayEquals(new byte[] { 0, 1 }, states.get(0));
		assertArrayEquals(new byte[] { 1, 0 }, states.get(1));
	}

	@Test
	public void yEdArrowsGiveActivatingAndInhibitingInputs() {
		RegulatoryNetwork network = new RegulatoryNetwork();
		// Activating and inhibiting arrows must appear as + and - edges in the network string.
		network.loadYEdFile(new File("I:\\Controllability\\FigureConvergence\\net5.graphml"));
		assertEquals("\"X2\"->\"X1\" -\n\"X1\"->\"X2\" +\n", network.getNetworkString());
	}

	@Test
	public void missingYEdFileIsNamed() {
		// Passes only if loading throws a RuntimeException whose message names the missing file.
		try {
			new RegulatoryNetwork().loadYEdFile(new File("missing.graphml"));
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().contains("missing.graphml"));
			return;
		}
		throw new AssertionError("no exception");
	}
}
