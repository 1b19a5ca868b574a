// Stand-in for the analytics SDK's report policy: {policy, interval in seconds} from the prefs.
package com.a.a;

import android.content.Context;
import android.content.SharedPreferences;

public final class v {

	private static int[] policy;

	public static void a(Context context) {
		SharedPreferences spf = context.getSharedPreferences("umeng_general_config", 0);
		policy = new int[] { spf.getInt("report_policy", 1), spf.getInt("report_interval", 0) };
	}

	public static int[] a() {
		return policy;
	}
}
