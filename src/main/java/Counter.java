/*
 * Totals the line counts of every file under a fixed root directory. countDirectory walks the tree
 * recursively and calls countLines on each regular file, printing that file's count as it goes.
 * main prints the grand total that comes back.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Scanner;

public class Counter {

	public static void main(String[] args) {
		File root = new File("I:\\workspace\\md\\src\\jimena");
		System.out.println(countDirectory(root));
	}
	
	private static int countDirectory(File file) {
		int counter = 0;
		for(File f : file.listFiles()) {
			if(f.isFile()) {
				int newLines = countLines(f);
				counter += newLines;
				System.out.println("Counted: " + f + ": " + newLines);
			}
			if(f.isDirectory())
				counter += countDirectory(f);
		}
		return counter;
	}

	private static int countLines(File file) {
    		int counter = 0;
    		try {
    			Scanner scanner = new Scanner(new FileInputStream(file));
    			while(scanner.hasNextLine()) {
    				scanner.nextLine();
    				counter++;
    			}
    			scanner.close();
    			return counter;
    		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
    		// A file that cannot be opened prints its stack trace and counts as 0 lines, so the
    		// directory total still completes.
    		return counter;
	}
}
