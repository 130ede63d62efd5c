package jimena.simulation;

/**
 * A controller that is always on and shows nothing.
 */
public class BasicCalculationController implements CalculationController {
	/**
	 * Always returns true.
	 */
	@Override
	public boolean isOn() {
		// A search with this controller runs until it finishes or gives up.
		return true;
	}

	/**
	 * Ignores the progress.
	 */
	@Override
	public void setProgress(int done, int total) {
	}
}
