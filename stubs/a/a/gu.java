// Stand-in for the analytics SDK's crash catcher.
package a.a;

public final class gu implements Thread.UncaughtExceptionHandler {

	private ha callback;
	private Thread.UncaughtExceptionHandler previous;

	/** Makes callback the process's crash callback, ahead of the handler that was there. */
	public final void a(ha callback) {
		this.callback = callback;
		previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable ex) {
		callback.a(ex);
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}
}
