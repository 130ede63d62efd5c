import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

/**
 * Clipboard access for the small tools.
 */
public class Bereinigen {
	/**
	 * Returns the text on the system clipboard, or "" when it holds none.
	 */
	public static String getClipboardContents() {
		try {
			Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
			if (contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
				return (String) contents.getTransferData(DataFlavor.stringFlavor);
			}
		} catch (Exception e) {
			// Any failure, such as a busy clipboard, is printed and ends in "" like a clipboard
			// without text.
			e.printStackTrace();
		}
		return "";
	}
}
