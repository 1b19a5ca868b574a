/*
 * Tests the share screen, opened on a saved 60 x 40 picture. Its rank request runs as an AsyncTask
 * whose executor is replaced by a list, so a test decides when, or whether, the request finishes.
 * Share buttons only toast while the rank loads. Once it has loaded, a button saves a screenshot
 * and starts its target, and a second tap within 2 seconds is ignored. The chat-share screen is
 * tested against a fake com.tencent.mm package, installed with a chosen version code and
 * optionally an ACTION_SEND activity.
 */
package cn.talrebex.joy.share.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import cn.talrebex.joy.PathUtil;

import dasr.xs.pt.swdx.R;

@RunWith(RobolectricTestRunner.class)
public class ShareDisplayActivityTest {

	/** The rank request waits here until a test runs it. */
	private final List<Runnable> background = new ArrayList<Runnable>();
	/**
	 * The controller is kept so a test can drive the lifecycle through pause, stop and destroy.
	 */
	private ActivityController<ShareDisplayActivity> controller;
	private ShareDisplayActivity activity;

	@Before
	public void open() throws Exception {
		// Queued AsyncTask work is only added to background; nothing runs until finishRank.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		String picture = PathUtil.saveBitmap(RuntimeEnvironment.getApplication(),
				android.graphics.Bitmap.createBitmap(60, 40, android.graphics.Bitmap.Config.ARGB_8888));
		controller = Robolectric.buildActivity(ShareDisplayActivity.class,
				new Intent().putExtra(ShareDisplayActivity.EXTRA_IMAGE, picture)).setup();
		activity = controller.get();
	}

	@After
	public void restore() {
		// Clears the executor override set in open.
		ShadowPausedAsyncTask.overrideExecutor(null);
	}

	/**
	 * Runs the queued work on the test thread and clears the list so a second call does not repeat
	 * it. Then it idles the main looper so results posted from that work, such as the rank text,
	 * are applied.
	 */
	private void finishRank() {
		for (Runnable task : background) {
			task.run();
		}
		background.clear();
		idle(0);
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void showsThePictureAndTheRankWhenTheRequestEnds() {
		assertNotNull(((ImageView) activity.findViewById(R.id.share_preview)).getDrawable());
		// The rank text stays empty until the request has finished.
		assertEquals("", activity.rankText.getText().toString());
		finishRank();
		// The expected text is share_rank4 formatted with share_rank5 and "0".
		assertEquals(activity.getString(R.string.share_rank4, activity.getString(R.string.share_rank5), "0"),
				activity.rankText.getText().toString());
	}

	@Test
	public void aTapWhileTheRankLoadsOnlySaysSo() {
		// Before finishRank, a tap only shows the loading toast and starts nothing.
		activity.findViewById(R.id.share_qq).performClick();
		assertEquals(activity.getString(R.string.loading_share_data), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aTapSavesTheScreenshotAndOpensItsTargetOnceIn2Seconds() {
		finishRank();
		int[] buttons = { R.id.share_timeline, R.id.share_friends, R.id.share_qq, R.id.share_renren, R.id.share_weibo };
		// Timeline and friends both open ShareWeixinActivity; only the timeline button sets
		// share_where_weixin_key to true.
		Class<?>[] targets = { ShareWeixinActivity.class, ShareWeixinActivity.class, ShareQQActivity.class,
				ShareRenRenActivity.class, ShareWeiboActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(targets[i].getName(), started.getComponent().getClassName());
			assertEquals(i == 0, started.getBooleanExtra("share_where_weixin_key", false));
			// Only the QQ, RenRen and Weibo targets are started here, and each must not finish at
			// once. The chat targets are covered by the tests below.
			if (i > 1) {
				assertFalse(Robolectric.buildActivity(targets[i].asSubclass(android.app.Activity.class), started).setup().get().isFinishing());
			}
			assertEquals(View.VISIBLE, activity.findViewById(R.id.share_bar).getVisibility());
			// A second tap straight away starts nothing.
			activity.findViewById(buttons[i]).performClick();
			assertNull(shadowOf(activity).getNextStartedActivity());
			// Lets the 2-second block pass before the next button is tapped.
			idle(2000);
		}
		assertTrue(new File(PathUtil.getFilePath("/screen_shot_to_share.jpg")).length() > 0);
	}

	@Test
	public void aScreenshotThatCannotBeSavedIsNotShared() {
		finishRank();
		File shot = new File(PathUtil.getFilePath("/screen_shot_to_share.jpg"));
		// A directory put in place of the screenshot file makes saving it fail.
		shot.delete();
		shot.mkdir();
		activity.findViewById(R.id.share_qq).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.share_failed), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.share_bar).getVisibility());
	}

	@Test
	public void aDragUpSettlesOnTheSecondPage() {
		finishRank();
		View layout = activity.findViewById(R.id.share_scroll_layout);
		long t = 0;
		// All events use time 0. The drag runs from y = 250 up to y = 50 in ten moves of 20 px.
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 250, 0));
		for (int y = 230; y >= 50; y -= 20) {
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 50, 0));
		// The scroll is still running after the finger lifts, and a tap during it starts nothing.
		assertTrue(activity.scrollLayout.isScrolling());
		activity.findViewById(R.id.share_qq).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		// Twenty steps of 50 ms, each followed by a draw, give the scroll one simulated second to
		// settle.
		for (int i = 0; i < 20; i++) {
			idle(50);
			// A draw pass over the parent moves the scroll on, as a frame does.
			layout.getRootView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(400, 600, android.graphics.Bitmap.Config.ARGB_8888)));
		}
		assertFalse(activity.scrollLayout.isScrolling());
		assertTrue(activity.scrollLayout.isOnSecondPage());
		assertTrue(activity.scrollLayout.hasStateChanged());
		assertEquals(View.VISIBLE, activity.slideView.getVisibility());
		assertEquals(View.INVISIBLE, activity.rankPanel.getVisibility());
	}

	@Test
	public void closingCancelsARankRequestStillRunning() {
		// The screen is destroyed while its rank request is still queued. Running that request
		// afterwards must leave the text empty.
		controller.pause().stop().destroy();
		finishRank();
		assertEquals("", activity.rankText.getText().toString());
	}

	private ShareWeixinActivity weixin(boolean timeline) {
		return Robolectric.buildActivity(ShareWeixinActivity.class,
				new Intent().putExtra("share_where_weixin_key", timeline)).setup().get();
	}

	private static void installChatApp(int versionCode, boolean withSendActivity) {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.tencent.mm";
		info.versionCode = versionCode;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		if (withSendActivity) {
			ComponentName send = new ComponentName("com.tencent.mm", "com.tencent.mm.SendActivity");
			IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			try {
				filter.addDataType("image/*");
			} catch (IntentFilter.MalformedMimeTypeException e) {
				throw new AssertionError(e);
			}
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(send);
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(send, filter);
		}
	}

	@Test
	public void theChatShareNeedsTheChatApp() {
		// With no such package installed, the screen toasts weixin_not_installed and finishes.
		ShareWeixinActivity share = weixin(false);
		assertEquals(share.getString(R.string.weixin_not_installed), ShadowToast.getTextOfLatestToast());
		assertTrue(share.isFinishing());
		// Version code 553779200 with the timeline flag gives the weixin_no_suport_friends toast.
		installChatApp(553779200, false);
		share = weixin(true);
		assertEquals(share.getString(R.string.weixin_no_suport_friends), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theChatShareSendsTheScreenshotOrSaysItFailed() {
		finishRank();
		// The timeline tap saves the screenshot that the chat share sends.
		activity.findViewById(R.id.share_timeline).performClick();
		// Version 553779201 gets past the version toast. Without a send activity, the share then
		// fails with share_failed.
		installChatApp(553779201, false);
		weixin(true);
		assertEquals(activity.getString(R.string.share_failed), ShadowToast.getTextOfLatestToast());
		installChatApp(553779201, true);
		ShareWeixinActivity share = weixin(true);
		// The send intent is started from the application rather than the share screen. It is
		// aimed at com.tencent.mm, carries the screenshot as EXTRA_STREAM and a thumb_data byte
		// array, and the share screen finishes.
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.tencent.mm", sent.getPackage());
		assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/screen_shot_to_share.jpg"));
		assertNotNull(sent.getByteArrayExtra("thumb_data"));
		assertTrue(share.isFinishing());
	}
}
