// Stand-in for the analytics SDK's page tracker: records pages and activities with their
// durations in the prefs under "activities".
package a.a;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class hf {

	private final Map<String, Long> started = new HashMap<String, Long>();
	private final List<String> ended = new ArrayList<String>();

	/** Starts a page or activity. */
	public final synchronized void a(String name) {
		started.put(name, System.currentTimeMillis());
	}

	/** Ends a page or activity and records its duration. */
	public final synchronized void b(String name) {
		Long start = started.remove(name);
		if (start != null) {
			ended.add(name + ":" + (System.currentTimeMillis() - start));
		}
	}

	/** Ends all that are open, as a crash does. */
	public final synchronized void a() {
		for (String name : new ArrayList<String>(started.keySet())) {
			b(name);
		}
	}

	/** Appends the recorded pages to the prefs' "activities" and forgets them. */
	public final synchronized void a(Context context) {
		SharedPreferences spf = context.getSharedPreferences("umeng_general_config", 0);
		StringBuilder sb = new StringBuilder(spf.getString("activities", ""));
		for (String page : ended) {
			sb.append(sb.length() == 0 ? "" : ";").append(page);
		}
		ended.clear();
		spf.edit().putString("activities", sb.toString()).commit();
	}

	/** The pages stored in the prefs, each {name, duration}; null when none. */
	public static List a(SharedPreferences spf) {
		String stored = spf.getString("activities", "");
		if (stored.length() == 0) {
			return null;
		}
		List<String[]> pages = new ArrayList<String[]>();
		for (String page : stored.split(";")) {
			int colon = page.lastIndexOf(':');
			pages.add(new String[] { page.substring(0, colon), page.substring(colon + 1) });
		}
		return pages;
	}
}
