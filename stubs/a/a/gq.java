// Stand-in for the analytics SDK's reporter: keeps what it is handed; the analytics service is not
// rebuilt, so nothing is sent.
package a.a;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class gq {

	private static gq instance;
	/** The closed sessions and error records handed in, oldest first. */
	public final List c = new ArrayList();
	b d;

	public static synchronized gq a(Context context) {
		if (instance == null) {
			instance = new gq();
		}
		return instance;
	}

	/** Where the SDK would upload; here it only says what is kept. */
	public final synchronized void a() {
		Log.i("MobclickAgent", c.size() + " records kept, none sent");
	}

	/** Keeps a closed session; null (no session before) is ignored. */
	public final synchronized void a(gx session) {
		if (session != null) {
			c.add(session);
		}
	}

	/** Keeps an error record; he.a hands the last one to the next closed session. */
	public final synchronized void b(b error) {
		c.add(error);
		d = error;
	}
}
