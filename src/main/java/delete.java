/*
 * Shows a yes/no/cancel question dialog and prints "y" for yes and "n" for no. Any other result,
 * such as cancel or closing the dialog, prints "d".
 */
import javax.swing.JOptionPane;

public class delete {
	public static void main(String[] args) {
		int result = JOptionPane.showConfirmDialog(null, 
				"Please enter a number", "Input Invalid", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);

		switch (result) {
		case JOptionPane.YES_OPTION:
			System.out.println("y");
			break;
		case JOptionPane.NO_OPTION:
			System.out.println("n");
			break;
		default:
			System.out.println("d");
			break;
		}
	}
}
