package cn.talrebex.joy.net;

/**
 * Runnable posted to the owner's handler, so delivery runs on that handler's thread.
 */
final class ResultDispatcher implements Runnable {

	final RequestThread owner;

	ResultDispatcher(RequestThread r) {
		owner = r;
	}

	public final void run() {
		// ResultCallback declares no methods, so there is nothing to deliver
	}
}
