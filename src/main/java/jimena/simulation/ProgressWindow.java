package jimena.simulation;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * A small window with a progress bar and a Stop button. It is shown when created and disposes itself when the
 * calculation is done.
 */
public class ProgressWindow extends JFrame implements CalculationController {
	private static final long serialVersionUID = 1L;
	private final JProgressBar progressBar = new JProgressBar();
	/**
	 * Written on the event thread and read by worker threads through isOn.
	 */
	private volatile boolean on = true;

	/**
	 * Creates and shows the window.
	 */
	public ProgressWindow() {
		super("Progress");
		JButton stopButton = new JButton("Stop");
		stopButton.addActionListener(e -> on = false);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				on = false;
			}
		});
		progressBar.setStringPainted(true);
		add(progressBar, BorderLayout.CENTER);
		add(stopButton, BorderLayout.EAST);
		// Closing the window both stops the calculation and disposes the window.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	/**
	 * Returns false once Stop was pressed or the window was closed.
	 */
	@Override
	public boolean isOn() {
		return on;
	}

	/**
	 * Shows the progress; disposes the window when done equals total.
	 */
	@Override
	public void setProgress(final int done, final int total) {
		// Called from worker threads, so the bar is updated only on the event dispatch thread.
		SwingUtilities.invokeLater(() -> {
			progressBar.setMaximum(total);
			progressBar.setValue(done);
			// With total 0 the first call already disposes the window.
			if (done == total) {
				dispose();
			}
		});
	}
}
