/*
 * Holds process-wide executors in one static instance: a cached thread pool for background work, a
 * single-thread scheduler, and an immediate executor that runs commands inline on the caller's
 * thread. The immediate executor counts nesting per thread, and once chained calls nest too deep
 * it hands work to the background pool instead. The static getters read from INSTANCE.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Provides shared executors for background work.
 */
public final class BackgroundExecutors {

	public static final BackgroundExecutors INSTANCE = new BackgroundExecutors();

	public final ExecutorService backgroundExecutor;
	public final Executor immediateExecutor;
	public final ScheduledExecutorService scheduledExecutor;

	/**
	 * The pool is chosen by runtime: the Android variant when isAndroid() matches, the plain JDK
	 * cached pool otherwise.
	 */
	public BackgroundExecutors() {
		if (isAndroid()) {
			this.backgroundExecutor = AndroidExecutors.newCachedThreadPool();
		} else {
			this.backgroundExecutor = Executors.newCachedThreadPool();
		}
		this.immediateExecutor = new BackgroundExecutors.DepthTrackingExecutor();
		this.scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
	}

	public static class DepthTrackingExecutor implements Executor {

		/**
		 * Per-thread nesting count; null means no execute call is in progress on that thread.
		 */
		public ThreadLocal<Integer> callDepth = new ThreadLocal<>();

		public final int incrementDepth() {
			Integer oldDepth = callDepth.get();
			final int newDepth = oldDepth == null ? 1 : oldDepth + 1;
			callDepth.set(newDepth);
			return newDepth;
		}

		public final int decrementDepth() {
			Integer oldDepth = callDepth.get();
			final int newDepth = (oldDepth == null ? 0 : oldDepth) - 1;
			if (newDepth == 0) {
				// Removing the entry at zero, rather than storing 0, leaves nothing behind once a
				// thread's calls have all returned.
				callDepth.remove();
			} else {
				callDepth.set(newDepth);
			}
			return newDepth;
		}

		@Override
		public void execute(Runnable command) {
			final int depth = incrementDepth();
			try {
				// Call the command synchronously if the depth is low enough. This prevents a
				// StackOverflow if too many continuation tasks are chained. When the depth gets too
				// large the continuation will be offloaded to a different thread.
				if (depth <= 15) {
					command.run();
				} else {
					// Example: the 16th nested execute on one thread sees depth 16 and is queued
					// instead of run; finally still decrements the count.
					getBackgroundExecutor().execute(command);
				}
			} finally {
				decrementDepth();
			}
		}
	}

	public static ExecutorService getBackgroundExecutor() {
		return INSTANCE.backgroundExecutor;
	}

	public static Executor getImmediateExecutor() {
		return INSTANCE.immediateExecutor;
	}

	public static boolean isAndroid() {
		String runtime = System.getProperty("java.runtime.name");
		// A missing property counts as not Android.
		return runtime != null ? runtime.toLowerCase(Locale.US).contains("android") : false;
	}
}
