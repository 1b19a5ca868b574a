package cn.talrebex.joy;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Test helpers: a photo on disk, touches, and a draw pass. */
final class Photos {

	/**
	 * Starts MainActivity, as the app does, and picks a gradient photo (no pixel is black); the
	 * hit sounds get a stand-in media player.
	 */
	static String pick() throws IOException {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		Robolectric.setupActivity(MainActivity.class);
		BufferedImage image = new BufferedImage(MainActivity.screenWidth, MainActivity.screenHeight, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				image.setRGB(x, y, (x * 255 / image.getWidth()) << 16 | (y * 255 / image.getHeight()) << 8 | 0x80);
			}
		}
		File file = File.createTempFile("photo", ".png");
		ImageIO.write(image, "png", file);
		FunctionActivity.imagePath = file.getPath();
		return file.getPath();
	}

	/** Opens the tool canvas, as a pick does, with its first tool shown. */
	static ActivityController<CanvasActivity> openCanvas() {
		ActivityController<CanvasActivity> canvas = Robolectric.buildActivity(CanvasActivity.class).setup();
		idle(Duration.ofMillis(10));
		return canvas;
	}

	/** How many pixels differ. */
	static int changed(int[] a, int[] b) {
		int n = 0;
		for (int i = 0; i < a.length; i++) {
			n += a[i] != b[i] ? 1 : 0;
		}
		return n;
	}

	static int[] pixels(Bitmap b) {
		int[] p = new int[b.getWidth() * b.getHeight()];
		b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return p;
	}

	/** Sends a down, moves through the points, and an up at the last one. */
	static void drag(View view, int... xy) {
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < xy.length; i += 2) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + xy.length, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
	}

	/** A tap in the middle of a view, through the window, as a finger gives it. */
	static void tap(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		drag(view.getRootView(), at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
		idle(Duration.ofMillis(400));
	}

	/** A draw pass over the view, as the screen's redraw runs it. */
	static void draw(View view) {
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth() + 1, view.getHeight() + 1, Bitmap.Config.ARGB_8888)));
	}

	static void idle(Duration time) {
		shadowOf(Looper.getMainLooper()).idleFor(time);
	}
}
