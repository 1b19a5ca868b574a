// Stand-in for the service client SDK (not available): one client a process; events are queued
// and handed on by flush, which here logs them.
package sdk.client.core;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class ServiceClient {

	private static ServiceClient instance;
	private final Context context;
	private final List<String> events = new ArrayList<String>();
	private String key;
	private boolean started;

	private ServiceClient(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized ServiceClient getInstance(Context context) {
		if (instance == null) {
			instance = new ServiceClient(context);
		}
		return instance;
	}

	public synchronized void initialize(String key) {
		this.key = key;
	}

	public synchronized void start() {
		started = true;
	}

	public synchronized void sendSingle(int identifier) {
		events.add(String.valueOf(identifier));
	}

	public synchronized void sendPair(int status, int identifier) {
		events.add(status + ":" + identifier);
	}

	public synchronized void flush() {
		Log.i("ServiceClient", context.getPackageName() + " key=" + key + " started=" + started + " events=" + events);
		events.clear();
	}
}
