package jimena.analysis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import jimena.binaryrn.RegulatoryNetwork;
import jimena.libs.MathLib;

/**
 * Builds networks from edge lists and random Erdős–Rényi and scale-free networks.
 */
public class NetworkGenerator {
	/**
	 * Returns a network of nodes named "0", "1", ... whose input k goes from from[k] to to[k].
	 */
	public static RegulatoryNetwork constructNetwork(List<Integer> from, List<Integer> to, List<Boolean> activating,
			int nodes) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < nodes; i++) {
			names.add(String.valueOf(i));
		}
		RegulatoryNetwork network = new RegulatoryNetwork();
		network.setNetwork(names, from, to, activating);
		return network;
	}

	/**
	 * Appends an activating self-input to every node that is no entry's target.
	 */
	public static void addInputLoops(List<Integer> from, List<Integer> to, List<Boolean> activating, int nodes) {
		for (int i = 0; i < nodes; i++) {
			// Such nodes get an activating self-input, appended after the existing entries so
			// their positions stay.
			if (!to.contains(i)) {
				from.add(i);
				to.add(i);
				activating.add(true);
			}
		}
	}

	/**
	 * Returns a random network with connections - cycles uniformly drawn forward edges and cycles backward edges
	 * that each close a cycle, or null when that is impossible.
	 */
	public static RegulatoryNetwork constructERnetwork(int size, int connections, int cycles, boolean inputLoops,
			double act) {
		if (!possible(size, connections, cycles)) {
			return null;
		}
		List<int[]> pairs = new ArrayList<int[]>();
		for (int u = 0; u < size; u++) {
			// Only pairs u < v, so forward edges run from lower to higher index and form no cycle
			// by themselves.
			for (int v = u + 1; v < size; v++) {
				pairs.add(new int[] { u, v });
			}
		}
		Collections.shuffle(pairs, MathLib.getRandom());
		// May still be null: construct returns null when too few backward edges can close a cycle.
		return construct(pairs.subList(0, connections - cycles), size, cycles, inputLoops, act);
	}

	/**
	 * Like constructERnetwork, but the forward edges' ends are drawn with probability proportional to degree + 1.
	 */
	public static RegulatoryNetwork constructSFnetwork(int size, int connections, int cycles, boolean inputLoops,
			double act) {
		if (!possible(size, connections, cycles)) {
			return null;
		}
		int[] degrees = new int[size];
		boolean[][] connected = new boolean[size][size];
		List<int[]> edges = new ArrayList<int[]>();
		// Draws giving a self-pair or an existing pair are retried; possible() ensures enough
		// distinct pairs exist.
		while (edges.size() < connections - cycles) {
			int a = drawByDegree(degrees);
			int b = drawByDegree(degrees);
			int low = Math.min(a, b);
			int high = Math.max(a, b);
			if (low != high && !connected[low][high]) {
				connected[low][high] = true;
				edges.add(new int[] { low, high });
				degrees[low]++;
				degrees[high]++;
			}
		}
		return construct(edges, size, cycles, inputLoops, act);
	}

	private static boolean possible(int size, int connections, int cycles) {
		// Example: size 4 allows 6 forward edges, so connections 8 with cycles 2 is possible.
		return connections - cycles <= size * (size - 1) / 2 && cycles <= connections;
	}

	private static int drawByDegree(int[] degrees) {
		// Weights are degree + 1: degrees {0, 2, 1} give total 6; r 0 is node 0, r 1 to 3 node 1,
		// r 4 and 5 node 2.
		int total = degrees.length;
		for (int degree : degrees) {
			total += degree;
		}
		int r = MathLib.getRandom().nextInt(total);
		int node = 0;
		while (r >= degrees[node] + 1) {
			r -= degrees[node] + 1;
			node++;
		}
		return node;
	}

	private static RegulatoryNetwork construct(List<int[]> forward, int size, int cycles, boolean inputLoops,
			double act) {
		// reachable[v][u]: u can be reached from v; forward edges go from lower to higher indices
		boolean[][] reachable = new boolean[size][size];
		// Descending order: forward edges lead to higher indices, whose rows are complete before
		// row v is built.
		for (int v = size - 1; v >= 0; v--) {
			for (int[] edge : forward) {
				if (edge[0] == v) {
					reachable[v][edge[1]] = true;
					for (int u = 0; u < size; u++) {
						reachable[v][u] |= reachable[edge[1]][u];
					}
				}
			}
		}
		List<int[]> backward = new ArrayList<int[]>();
		for (int v = 0; v < size; v++) {
			for (int u = v + 1; u < size; u++) {
				if (reachable[v][u]) {
					// Edge u -> v closes a cycle with the forward path from v to u.
					backward.add(new int[] { u, v });
				}
			}
		}
		if (backward.size() < cycles) {
			return null;
		}
		Random random = MathLib.getRandom();
		Collections.shuffle(backward, random);
		List<int[]> edges = new ArrayList<int[]>(forward);
		edges.addAll(backward.subList(0, cycles));
		List<Integer> from = new ArrayList<Integer>();
		List<Integer> to = new ArrayList<Integer>();
		List<Boolean> activating = new ArrayList<Boolean>();
		for (int[] edge : edges) {
			from.add(edge[0]);
			to.add(edge[1]);
			// Each edge, forward or backward, activates with probability act; input loops always
			// activate.
			activating.add(random.nextDouble() < act);
		}
		if (inputLoops) {
			addInputLoops(from, to, activating, size);
		}
		return constructNetwork(from, to, activating, size);
	}
}
