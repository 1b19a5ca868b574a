/*
 * Holds shared networking state: a base URL and a static list of DefaultHttpClient instances that
 * registerClient adds to. run prepares a Looper, clears responseText and, when both listener and
 * handler are set, posts a ResultDispatcher to the handler. loadResponse and registerClient both
 * return null bytes.
 */
package cn.talrebex.joy.net;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.impl.client.DefaultHttpClient;

public final class RequestThread extends Thread {
	private String url;
	private String body;

	private Handler handler;
	String responseText;
	String errorText;
	ResultCallback listener;

	private static String baseUrl;
	private static List clients;

	public static String encodedData = "TPhAwZ8MDWK6fenG6mCgBNmMEsptJr2"
			+ "+D3GPuyLje5qvj6zMTm+bnj+zRti13gZ/0fHhFY7QRZl0zF6nAAiPobQJF+n"
			+ "TJxIDloeCviJ5CRALgLNxKpeaaMYMH9wd9ffTpghKToT6GGy2cixKnvx"
			+ "cUXgd6PjkPCBOUYCybR04C8a995tz6pUohYyDgkZeWbUSpmv3YUYIecQ"
			+ "C3iVticvIGZDtNHBojA9CluZbwq0qnkt8lSHqjlFcwc5Qw4iS2xPqhP0"
			+ "tJbeEawh+OdFNMdcVDB0f3F2GNLpI6NXAUEsq5HW8nELMz8kGdOh90p6"
			+ "9Aq/eIDS0QJQ==";
	static {
		// Runs once at class load, so baseUrl and clients exist before any static method is used.
		clients = new ArrayList();
		baseUrl = "http://203.0.113.10";
	}
	public void run() {
		// Looper.prepare may be called only once per thread, so run must not execute twice on the
		// same thread.
		Looper.prepare();
		try {
			responseText = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Without a listener nothing is posted; a handler must also be set for delivery.
		if (listener == null)
			return;
		if (handler != null)
			handler.post(new ResultDispatcher(this));
	}

	public static byte[] loadResponse() {
		return null;
	}

	public static byte[] registerClient() {
		DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
		// The static list grows by one client on every call.
		clients.add(defaultHttpClient);
		return null;
	}
}
