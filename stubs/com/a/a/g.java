// Stand-in for the analytics SDK's front (the SDK itself is not available): page and session calls
// into the one agent q.
package com.a.a;

import android.content.Context;

public final class g {

	private static final q agent = new q();

	/** Starts a page. */
	public static void a(String page) {
		agent.a(page);
	}

	/** Ends a page. */
	public static void b(String page) {
		agent.b(page);
	}

	/** An activity resumes. */
	public static void a(Context context) {
		agent.a(context);
	}

	/** An activity pauses. */
	public static void b(Context context) {
		agent.b(context);
	}
}
