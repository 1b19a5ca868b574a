/*
 * Robolectric tests of session tracking, crash reporting and service start-up. Results are read
 * from shared preferences, from the list returned by gq.a(app).c, and from log output. Each test
 * drives activities through their lifecycle and calls com.a.a.t.a() after each step before
 * checking.
 */
package cn.talrebex.joy;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import a.a.d_2;
import a.a.gq;
import app.facade.ServiceProxy;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * The preferences are read directly so the tests can see session_id and shift a_end_time.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("umeng_general_config", 0);

	private ActivityController<CanvasActivity> openCanvas() throws Exception {
		Photos.pick();
		ActivityController<CanvasActivity> canvas = Photos.openCanvas();
		com.a.a.t.a();
		return canvas;
	}

	@Test
	public void aResumeWithin30SecondsExtendsTheSessionALaterOneStartsANewOne() throws Exception {
		ActivityController<CanvasActivity> canvas = openCanvas();
		// The first resume of the canvas must already have written a session id.
		String first = prefs.getString("session_id", null);
		assertNotNull(first);
		canvas.pause();
		com.a.a.t.a();
		canvas.resume();
		com.a.a.t.a();
		// A pause and resume with no time moved keep the same id.
		assertEquals(first, prefs.getString("session_id", null));
		canvas.pause();
		com.a.a.t.a();
		// The clock moves on: the pause was 31 s ago.
		prefs.edit().putLong("a_end_time", prefs.getLong("a_end_time", 0) - 31000).commit();
		canvas.resume();
		com.a.a.t.a();
		// The new id shows that a gap of over 30 s started a new session. The last kept record
		// must then carry the old id and the canvas activity's class name.
		assertNotEquals(first, prefs.getString("session_id", null));
		List<?> kept = gq.a(app).c;
		d_2 closed = (d_2) kept.get(kept.size() - 1);
		assertEquals(first, closed.a);
		assertEquals(CanvasActivity.class.getName(), ((String[]) closed.g.get(0))[0]);
	}

	@Test
	public void aCrashReachesTheAgentsCallback() throws Exception {
		openCanvas();
		// The default handler is called directly rather than by throwing, so the test thread lives
		// on to read the kept record.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		List<?> kept = gq.a(app).c;
		assertTrue(((a.a.b) kept.get(kept.size() - 1)).a.contains("boom"));
	}

	@Test
	public void theFirstServiceInitWins() {
		Robolectric.setupActivity(MainActivity.class);
		// MainActivity's setup has already initialised the service. This second init with another
		// key must not replace it, so the flushed log line still shows the first key and the
		// single event 7.
		ServiceProxy.init(app, "another key");
		ServiceProxy.sendSingle(7);
		ServiceProxy.flush();
		String logged = ShadowLog.getLogsForTag("ServiceClient").get(0).msg;
		assertTrue(logged, logged.contains("key=YOUR_SERVICE_KEY") && logged.contains("events=[7]"));
	}
}
