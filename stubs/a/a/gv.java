// Stand-in for the analytics SDK's environment holder; the agent only builds it.
package a.a;

import android.content.Context;

public final class gv {
	final Context a;

	public gv(Context context) {
		a = context;
	}
}
