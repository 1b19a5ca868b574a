// Stand-in for the analytics SDK's worker: runs each task off the main thread, in order.
package com.a.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class t {

	private static final ExecutorService worker = Executors.newSingleThreadExecutor();

	public static void a(u task) {
		worker.execute(task);
	}

	/** Waits until the tasks queued so far have run. */
	public static void a() {
		Future<?> last = worker.submit(new Runnable() {
			public void run() {
			}
		});
		try {
			last.get();
		} catch (Exception e) {
			Thread.currentThread().interrupt();
		}
	}
}
