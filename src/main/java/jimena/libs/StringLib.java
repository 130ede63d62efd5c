package jimena.libs;

import java.util.Arrays;
import java.util.List;

/**
 * Printing helpers for lists of vectors.
 */
public class StringLib {
	/**
	 * Prints each vector of the list on its own line.
	 */
	public static void printDoubleVectorList(List<double[]> list) {
		for (double[] vector : list) {
			// Arrays.toString gives the bracketed form, such as [0.5, 1.0].
			System.out.println(Arrays.toString(vector));
		}
	}

	/**
	 * Prints each vector of the list on its own line.
	 */
	public static void printByteVectorList(List<byte[]> list) {
		for (byte[] vector : list) {
			System.out.println(Arrays.toString(vector));
		}
	}
}
