// Stand-in for the analytics SDK's error store.
package a.a;

import android.content.Context;

public final class he {

	/** The last error record kept by the reporter and not yet handed on, or null. */
	public static dq a(Context context) {
		gq reporter = gq.a(context);
		synchronized (reporter) {
			dq error = reporter.d;
			reporter.d = null;
			return error;
		}
	}
}
