/*
 * Tests three touch effects on the gradient photo, whose red grows with x, green grows with y and
 * blue is fixed: the warp (FingerActivity), the ripple (WaveActivity) and the steam
 * (IsteamActivity). open relies on each screen setting a TouchCanvasView as its whole content
 * view. Each test compares bitmap pixels before and after touches and draw passes.
 */
package cn.talrebex.joy;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.talrebex.joy.finger.FingerActivity;
import cn.talrebex.joy.isteam.IsteamActivity;
import cn.talrebex.joy.wave.WaveActivity;

@RunWith(RobolectricTestRunner.class)
public class WarpRippleSteamTest {

	@Before
	public void pick() throws Exception {
		Photos.pick();
	}

	private static TouchCanvasView open(Class<? extends Activity> screen) {
		Activity activity = Robolectric.setupActivity(screen);
		// android.R.id.content is the frame that holds the view passed to setContentView.
		return (TouchCanvasView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void aWarpCarriesThePictureAlongTheDrag() {
		TouchCanvasView view = open(FingerActivity.class);
		int[] photo = Photos.pixels(view.getBitmap());
		// Drags along y = 200 from x = 100 to x = 130, in steps of 10.
		Photos.drag(view, 100, 200, 110, 200, 120, 200, 130, 200);
		Photos.draw(view);
		int w = view.getBitmap().getWidth();
		int[] warped = Photos.pixels(view.getBitmap());
		// The gradient's red grows with x: what was at x = 100 now stands near x = 130.
		assertEquals(photo[200 * w + 100] >> 16 & 0xFF, warped[200 * w + 130] >> 16 & 0xFF, 4);
		// The pixel at the drag's end has changed. The point (300, 400), far from the drag, must
		// stay exactly as in the photo.
		assertNotEquals(photo[200 * w + 130], warped[200 * w + 130]);
		assertEquals(photo[400 * w + 300], warped[400 * w + 300]);
	}

	@Test
	public void aRippleSpreadsAndDiesAway() {
		TouchCanvasView view = open(WaveActivity.class);
		int[] photo = Photos.pixels(view.getBitmap());
		Photos.drag(view, 160, 200);
		Photos.draw(view);
		// Changed pixels after the first frame; 20 more frames must change more of them, so the
		// ripple spreads.
		int first = Photos.changed(photo, Photos.pixels(view.getBitmap()));
		for (int i = 0; i < 20; i++) {
			Photos.draw(view);
		}
		assertTrue(Photos.changed(photo, Photos.pixels(view.getBitmap())) > first);
		// Draws up to 1000 frames until no pixel differs. If the ripple never settles, the
		// equality check below fails.
		for (int i = 0; i < 1000 && Photos.changed(photo, Photos.pixels(view.getBitmap())) > 0; i++) {
			Photos.draw(view);
		}
		assertArrayEquals(photo, Photos.pixels(view.getBitmap()));
	}

	@Test
	public void aWipeShowsThePhotoAndTheSteamComesBack() {
		TouchCanvasView view = open(IsteamActivity.class);
		int[] photo = Photos.pixels(view.getBitmap());
		// The first draw pass lays the steam, so (120, 100) must then differ from the photo.
		Photos.draw(view);
		int w = view.getBitmap().getWidth();
		int steam = view.getBitmap().getPixel(120, 100);
		assertNotEquals(photo[100 * w + 120], steam);
		// Wipes along y = 100 from x = 100 to 150, across x = 120.
		Photos.drag(view, 100, 100, 150, 100);
		Photos.draw(view);
		// The mask keeps the top four bits of each colour channel and drops alpha. For example,
		// 0xFF7F3C80 & 0xF0F0F0 = 0x703080, so small blending differences pass.
		assertEquals(photo[100 * w + 120] & 0xF0F0F0, view.getBitmap().getPixel(120, 100) & 0xF0F0F0);
		// A point away from the wipe keeps the steam colour.
		assertEquals(steam, view.getBitmap().getPixel(120, 300));
		// After 300 frames, the wiped point must show the steam colour again.
		for (int i = 0; i < 300; i++) {
			Photos.draw(view);
		}
		assertEquals(steam, view.getBitmap().getPixel(120, 100));
	}

	@Test
	public void touchesOutsideThePictureChangeNothing() {
		for (Class<? extends Activity> screen : Arrays.asList(FingerActivity.class, WaveActivity.class, IsteamActivity.class)) {
			TouchCanvasView view = open(screen);
			Photos.draw(view);
			int[] before = Photos.pixels(view.getBitmap());
			// Every point lies off the picture: (-20, -20), (-10, 5000) and (5000, 30).
			Photos.drag(view, -20, -20, -10, 5000, 5000, 30);
			Photos.draw(view);
			// The message names the screen that failed.
			assertArrayEquals(screen.getName(), before, Photos.pixels(view.getBitmap()));
		}
	}
}
