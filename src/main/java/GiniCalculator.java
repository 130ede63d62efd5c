/*
 * Splits the string from Bereinigen.getClipboardContents into lines, parses each line as a double,
 * and prints Statistics.gini of those values.
 */
import jimena.analysis.Statistics;

public class GiniCalculator {
	public static void main(String[] args) {
		String input = Bereinigen.getClipboardContents();
		String[] inputArray = input.split("\n");
		double[] values = new double[inputArray.length];
		for(int i = 0; i < values.length; i++)
			values[i] = Double.valueOf(inputArray[i]);
		System.out.println(Statistics.gini(values));
	}
}
