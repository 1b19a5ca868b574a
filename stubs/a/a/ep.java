// Stand-in for the analytics SDK's logger: writes through android.util.Log.
package a.a;

import android.util.Log;

public final class ep {

	public static void a(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void a(String tag, String msg, Throwable t) {
		Log.i(tag, msg, t);
	}

	public static void b(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void b(String tag, String msg, Throwable t) {
		Log.e(tag, msg, t);
	}
}
