package jimena.simulation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Lets the user follow and stop a calculation.
 */
public interface CalculationController {
	/**
	 * Returns false once the user asked to stop the calculation.
	 */
	boolean isOn();

	/**
	 * Reports that done of total parts of the calculation are finished.
	 */
	void setProgress(int done, int total);

	/**
	 * Runs the tasks on the given number of workers and returns their results in order. Progress goes to the
	 * controller (which may be null); tasks not started before a stop give null.
	 */
	static <T> List<T> runAll(List<Callable<T>> tasks, int threads, CalculationController controller) {
		// Math.max turns zero or negative thread counts into one worker, because
		// newFixedThreadPool rejects values below 1.
		ExecutorService pool = Executors.newFixedThreadPool(Math.max(1, threads));
		AtomicInteger done = new AtomicInteger();
		int total = tasks.size();
		try {
			List<Future<T>> futures = new ArrayList<Future<T>>();
			for (Callable<T> task : tasks) {
				futures.add(pool.submit(() -> {
					// Stop is checked only when a task starts. Tasks already running still finish,
					// and skipped tasks leave null in their slot.
					if (controller != null && !controller.isOn()) {
						return null;
					}
					T result = task.call();
					if (controller != null) {
						// Counts finished tasks in finishing order, not list order.
						controller.setProgress(done.incrementAndGet(), total);
					}
					return result;
				}));
			}
			List<T> results = new ArrayList<T>();
			for (Future<T> future : futures) {
				// Waiting in list order keeps results in task order. The first failure in list
				// order ends the wait.
				results.add(future.get());
			}
			return results;
		} catch (ExecutionException e) {
			// Unchecked causes are rethrown unchanged; checked ones are wrapped.
			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			}
			throw new IllegalStateException(e.getCause());
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		} finally {
			// On failure this interrupts tasks that are still running.
			pool.shutdownNow();
			if (controller != null) {
				// Always reports total of total, even after a failure, so a ProgressWindow
				// disposes itself.
				controller.setProgress(total, total);
			}
		}
	}
}
