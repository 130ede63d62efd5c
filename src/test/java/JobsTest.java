/*
 * Runs each sample program as a user would and checks its printed output. Programs whose main
 * returns are called in this JVM with System.out captured. The others start in a child java
 * process with the same class path, and only their first few non-empty lines are read before the
 * process is killed. Helpers split tab-separated rows with a column count check and parse the last
 * space-separated token as a number. Two tests drive the desktop: one fills the system clipboard,
 * and one clicks a dialog button from a background thread.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

/**
 * One test per program, run from samples/ as a user runs it.
 */
public class JobsTest {
	/**
	 * Lets a main that throws checked exceptions be passed as a lambda.
	 */
	private interface Main {
		void run() throws Exception;
	}

	/** Runs a main in this JVM and returns its non-empty output lines. */
	private static List<String> runMain(Main main) throws Exception {
		// The original stream is restored in finally, so later tests and the JUnit runner print
		// normally even when main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			main.run();
		} finally {
			System.setOut(out);
		}
		// Lines are split only on \n; a trailing \r stays on a line, but the trim in nonEmpty
		// still drops blank ones.
		return nonEmpty(Arrays.asList(buffer.toString("UTF-8").split("\n")));
	}

	/** Starts the class in a child JVM and returns its first non-empty output lines, then stops it. */
	private static List<String> runChild(String className, int lines) throws Exception {
		// The child uses the same Java installation and class path as the test JVM, so it finds
		// the sample classes.
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), className)
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// Kills the child after 90 seconds, so a program that hangs or never prints enough lines
		// cannot block readLine forever.
		Thread watchdog = new Thread(() -> {
			try {
				if (!process.waitFor(90, TimeUnit.SECONDS)) {
					process.destroyForcibly();
				}
			} catch (InterruptedException e) {
				process.destroyForcibly();
			}
		});
		watchdog.start();
		List<String> output = new ArrayList<String>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"))) {
			String line;
			// The size check comes first, so no line is read beyond the requested count; a null
			// means the child's output ended early.
			while (output.size() < lines && (line = reader.readLine()) != null) {
				if (!line.isEmpty()) {
					output.add(line);
				}
			}
		} finally {
			// The child is killed once enough lines are read, whether or not it has finished.
			process.destroyForcibly();
		}
		// When too few lines arrive, the failure message shows the lines that were printed.
		assertEquals(className + " printed " + output, lines, output.size());
		return output;
	}

	private static List<String> nonEmpty(List<String> lines) {
		List<String> result = new ArrayList<String>();
		for (String line : lines) {
			if (!line.trim().isEmpty()) {
				result.add(line);
			}
		}
		return result;
	}

	private static String[] columns(String line, int count) {
		String[] columns = line.split("\t");
		assertEquals(line, count, columns.length);
		return columns;
	}

	/**
	 * Takes the text after the last space and turns mantissa*^exponent notation into Java's E
	 * notation, so "x: 1.5*^-3" parses as 0.0015.
	 */
	private static double number(String text) {
		return Double.parseDouble(text.substring(text.lastIndexOf(' ') + 1).replace("*^", "E"));
	}

	@Test
	public void counterCountsTheLinesOfEverySourceFile() throws Exception {
		List<String> output = runMain(() -> Counter.main(new String[0]));
		int sum = 0;
		// Every line but the last has the form "Counted: <path>: <n>"; the last line must be the
		// sum of all n.
		for (String line : output.subList(0, output.size() - 1)) {
			String file = line.substring("Counted: ".length(), line.lastIndexOf(':'));
			int lines = Integer.parseInt(line.substring(line.lastIndexOf(' ') + 1));
			// Each count must equal the file's line count as read by Files.readAllLines.
			assertEquals(file, Files.readAllLines(new File(file).toPath()).size(), lines);
			sum += lines;
		}
		assertTrue(output.size() > 20);
		assertEquals(String.valueOf(sum), output.get(output.size() - 1));
	}

	@Test
	public void exampleSimulatesTheFloralNetwork() throws Exception {
		List<String> output = runChild("Example", 5);
		assertEquals("[LFY, WUS, AG, AP1, FUL, TFL1]", output.get(0));
		assertEquals("Old value of FUL: 1.0", output.get(1));
		// The third line must end in 10 and the fourth in a number below 0.01.
		assertEquals(10, number(output.get(2)), 1e-6);
		assertTrue(output.get(3), number(output.get(3)) < 0.01);
		assertEquals("1.0E-4: 0.9999", output.get(4));
	}

	@Test
	public void example2ChangesIL2ROnlyWhenIL2IsHeld() throws Exception {
		List<String> output = runChild("Example2", 4);
		assertTrue(output.get(0).contains("IL2R"));
		// The second and fourth lines must end in 0, and the third in a number above 0.9.
		assertEquals(0, number(output.get(1)), 1e-9);
		assertTrue(output.get(2), number(output.get(2)) > 0.9);
		assertEquals(0, number(output.get(3)), 1e-9);
	}

	@Test
	public void giniCalculatorReadsTheClipboard() throws Exception {
		// For 1, 1, 1, 5 the sum of |xi - xj| over all 16 ordered pairs is 24 and the mean is 2,
		// so 24 / (2 * 16 * 2) = 0.375.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("1\n1\n1\n5\n"), null);
		assertEquals(Arrays.asList("0.375"), runMain(() -> GiniCalculator.main(new String[0])));
	}

	@Test
	public void deleteAnswersTheButtonPressed() throws Exception {
		// Polls all windows every 100 ms until a showing dialog has a button with the look and
		// feel's No text. It then clicks that button on the event thread and ends; main must then
		// print "n".
		Thread presser = new Thread(() -> {
			String no = UIManager.getString("OptionPane.noButtonText");
			while (true) {
				for (Window window : Window.getWindows()) {
					if (window instanceof JDialog && window.isShowing()) {
						for (AbstractButton button : buttons(window)) {
							if (button.getText().equals(no)) {
								SwingUtilities.invokeLater(button::doClick);
								return;
							}
						}
					}
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		presser.start();
		assertEquals(Arrays.asList("n"), runMain(() -> delete.main(new String[0])));
	}

	/**
	 * Searches the container tree depth-first, since dialog buttons sit inside nested panels.
	 */
	private static List<AbstractButton> buttons(Container container) {
		List<AbstractButton> buttons = new ArrayList<AbstractButton>();
		for (Component component : container.getComponents()) {
			if (component instanceof AbstractButton) {
				buttons.add((AbstractButton) component);
			} else if (component instanceof Container) {
				buttons.addAll(buttons((Container) component));
			}
		}
		return buttons;
	}

	@Test
	public void centralitiesComparisonPrintsARatio() throws Exception {
		double ratio = Double.parseDouble(runChild("figures.CentralitiesComparison", 1).get(0));
		assertTrue(ratio > 0 && ratio < 10);
	}

	@Test
	public void centralitiesDistributionRanksANetwork() throws Exception {
		// Expects fifteen ten-column rows numbered 0 to 14 in the first column; the fourth column
		// of the last row must be 1.
		List<String> rows = runChild("figures.CentralitiesDistribution", 15);
		for (int i = 0; i < 15; i++) {
			assertEquals(String.valueOf(i), columns(rows.get(i), 10)[0]);
		}
		assertEquals(1, Double.parseDouble(columns(rows.get(14), 10)[3]), 1e-12);
	}

	@Test
	public void centralitiesFitRejectsOrMeasuresANode() throws Exception {
		// A row starting with # is accepted unchecked; any other row needs nine columns and a
		// first value in [0.03, 0.11].
		String row = runChild("figures.CentralitiesFit", 1).get(0);
		if (!row.startsWith("#")) {
			double ndc = Double.parseDouble(columns(row, 9)[0]);
			assertTrue(ndc >= 0.03 && ndc <= 0.11);
		}
	}

	@Test
	public void centralitiesOutgoingCountsTheEdgesOfANetwork() throws Exception {
		int outputs = 0;
		int inputs = 0;
		// Over the fifteen rows, columns 7 and 8 must each sum to 25.
		for (String row : runChild("figures.CentralitiesOutgoing", 15)) {
			String[] columns = columns(row, 16);
			outputs += Integer.parseInt(columns[7]);
			inputs += Integer.parseInt(columns[8]);
		}
		assertEquals(25, outputs);
		assertEquals(25, inputs);
	}

	@Test
	public void matrixDataCollectionBiolVsSimilarCountsTheSelfLoop() throws Exception {
		List<String> output = runChild("figures.MatrixDataCollectionBiolVsSimilar", 2);
		assertEquals("1", output.get(0));
		columns(output.get(1), 9);
	}

	@Test
	public void matrixDataCollectionCyclesFindsCyclesOnlyWithBackwardEdges() throws Exception {
		// Column 2 must be "0" exactly when columns 13 and 14 sum to 0.
		String[] columns = columns(runChild("figures.MatrixDataCollectionCycles", 1).get(0), 15);
		double cycles = Double.parseDouble(columns[13]) + Double.parseDouble(columns[14]);
		assertEquals(columns[2].equals("0"), cycles == 0);
	}

	@Test
	public void matrixDataCollectionOldSummarizesANetwork() throws Exception {
		String[] columns = columns(runChild("figures.MatrixDataCollectionOld", 1).get(0), 10);
		assertTrue(Double.parseDouble(columns[8]) >= 0 && Double.parseDouble(columns[8]) < 1);
	}

	@Test
	public void plotChartInfluencesStartsAtIL6() throws Exception {
		List<String> output = runMain(() -> figures.PlotChartInfluences.main(new String[0]));
		assertEquals(8, output.size());
		String[] first = columns(output.get(0), 2);
		assertEquals("\"IL6\"->\"IL6R\"", first[0]);
		assertTrue(Double.parseDouble(first[1]) > 0);
	}

	@Test
	public void plotConvergenceComparesTwoNetworks() throws Exception {
		List<String> output = runMain(() -> figures.PlotConvergence.main(new String[0]));
		assertEquals(4, output.size());
		assertTrue(output.get(0).startsWith("{{RGBColor["));
		double maxDiff = Double.parseDouble(output.get(3));
		assertTrue(maxDiff > 0 && maxDiff <= 1);
	}

	@Test
	public void plotInfluenceOnResistanceMeasuresEveryNode() throws Exception {
		List<String> output = runMain(() -> figures.PlotInfluenceOnResistance.main(new String[0]));
		assertEquals(8, output.size());
		assertEquals("IL2", columns(output.get(0), 2)[0]);
		for (String line : output) {
			double influence = Double.parseDouble(columns(line, 2)[1]);
			assertTrue(line, influence > 0 && influence < 1);
		}
	}

	@Test
	public void plotMatricesPrintsTheTotalCentralityMatrix() throws Exception {
		List<String> output = runMain(() -> figures.PlotMatrices.main(new String[0]));
		// The first line is a nested list {{a,b,...},{...}}. Dropping two characters at each end
		// and splitting at "},{" gives the eight rows.
		String[] rows = output.get(0).substring(2, output.get(0).length() - 2).split("\\},\\{");
		assertEquals(8, rows.length);
		for (int i = 0; i < 8; i++) {
			String[] entries = rows[i].split(",");
			double sum = 0;
			for (String entry : entries) {
				sum += number(entry);
			}
			// Each row's diagonal entry must be 0, and line i + 1 must hold the row mean (sum / 8)
			// in its second column.
			assertEquals(0, number(entries[i]), 0);
			assertEquals(sum / 8, Double.parseDouble(columns(output.get(1 + i), 2)[1]), 1e-12);
		}
		assertTrue(number(rows[0].split(",")[1]) > 0.1);
	}

	@Test
	public void plotParamaterDiffVsInfluenceStartsUnperturbed() throws Exception {
		// The single row has three columns: the second must be "0.0" and the third a finite
		// number.
		String[] columns = columns(runChild("figures.PlotParamaterDiffVsInfluence", 1).get(0), 3);
		assertEquals("0.0", columns[1]);
		assertTrue(Double.isFinite(Double.parseDouble(columns[2])));
	}

	@Test
	public void importAraDropsTheEdgeToAnUnknownTarget() throws Exception {
		List<String> output = runMain(() -> ixdanor.ImportAra.main(new String[0]));
		// The fourth line lists the node names; all later lines must be exactly these five edges
		// in this order.
		assertEquals("[ag, ap3, pi, ap1]", output.get(3));
		assertEquals(Arrays.asList("\"3\"->\"0\" -", "\"0\"->\"1\" +", "\"2\"->\"1\" +", "\"1\"->\"2\" +", "\"0\"->\"3\" -"),
				output.subList(4, output.size()));
	}

	/**
	 * Checks the shared import layout: node count, edge count, a nine-column line, then one
	 * eleven-column row per node, starting with firstNode. That makes nodes + 3 lines in all.
	 */
	private static List<String> assertImport(List<String> output, int nodes, int edges, String firstNode) {
		assertEquals(String.valueOf(nodes), output.get(0));
		assertEquals(String.valueOf(edges), output.get(1));
		columns(output.get(2), 9);
		assertEquals(nodes + 3, output.size());
		assertEquals(firstNode, columns(output.get(3), 11)[0]);
		return output;
	}

	@Test
	public void importEcoliAnalysesTheNetwork() throws Exception {
		assertImport(runMain(() -> ixdanor.ImportEcoli.main(new String[0])), 3, 5, "crp");
	}

	@Test
	public void importPseudomonasAnalysesTheNetwork() throws Exception {
		assertImport(runMain(() -> ixdanor.ImportPseudomonas.main(new String[0])), 4, 5, "lasr");
	}

	@Test
	public void importYeastAnalysesTheNetwork() throws Exception {
		List<String> output = assertImport(runMain(() -> ixdanor.ImportYeast.main(new String[0])), 3, 5, "bas1");
		// The third node row must be pho4, with the given values in columns 6, 7 and 10.
		String[] pho4 = columns(output.get(5), 11);
		assertEquals(Arrays.asList("pho4", "0", "1", "true"), Arrays.asList(pho4[0], pho4[6], pho4[7], pho4[10]));
	}
}
