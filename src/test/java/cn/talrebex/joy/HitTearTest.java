/*
 * Robolectric tests of the Hit and Tear effects on the photo. hit() resets the canvas with clean
 * and taps a point, then counts the pixels that differ from the photo. The tests use it to check
 * the five hit types, the zoom bar, the sound path and taps outside the picture. A Tear screen is
 * also opened to check the gap a drag leaves and that a drag from outside the picture changes
 * nothing.
 */
package cn.talrebex.joy;

import static org.junit.Assert.*;

import android.content.Context;
import android.media.AudioManager;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import cn.talrebex.joy.tear.TearActivity;

import dasr.xs.pt.swdx.R;

@RunWith(RobolectricTestRunner.class)
public class HitTearTest {

	private CanvasActivity canvas;

	@Before
	public void open() throws Exception {
		Photos.pick();
		canvas = Photos.openCanvas().get();
	}

	private TouchCanvasView mirror() {
		return canvas.imageFragment.getCanvasView();
	}

	/** Pixels that a hit at (x, y) changed, from the photo. */
	private int hit(int x, int y) {
		// Clean first, so every hit is measured against the untouched photo rather than on top of
		// earlier hits.
		canvas.findViewById(R.id.btn_clean).performClick();
		Photos.draw(mirror());
		int[] photo = Photos.pixels(mirror().getBitmap());
		// A drag with a single point acts as a tap at (x, y); the canvas is drawn again before its
		// pixels are compared.
		Photos.drag(mirror(), x, y);
		Photos.draw(mirror());
		return Photos.changed(photo, Photos.pixels(mirror().getBitmap()));
	}

	@Test
	public void aHitBendsThePictureAroundTheTapAndTheFiveTypesDiffer() {
		int[] radios = { R.id.mirror_1, R.id.mirror_2, R.id.mirror_3, R.id.mirror_4, R.id.mirror_5 };
		Set<String> results = new HashSet<String>();
		for (int radio : radios) {
			canvas.findViewById(radio).performClick();
			// The pixel at (10, 10) lies far from the tap at (150, 140) and must not change, while
			// some pixels must.
			int far = mirror().getBitmap().getPixel(10, 10);
			assertTrue(hit(150, 140) > 0);
			assertEquals(far, mirror().getBitmap().getPixel(10, 10));
			results.add(java.util.Arrays.toString(Photos.pixels(mirror().getBitmap())));
		}
		// Five different pixel arrays in the set mean the five radio types each bent the picture
		// in their own way.
		assertEquals(5, results.size());
	}

	@Test
	public void theZoomBarWidensTheBentArea() {
		int before = hit(150, 140);
		ZoomControl zoom = (ZoomControl) canvas.findViewById(R.id.zoom_control);
		// The first step of the drag only arms the zoom; the last runs past the end of the track.
		Photos.drag(zoom, 20, 40, 20, 80, 20, 120, 20, 160, 20, 200, 20, 5000);
		// Past the end of the track the fraction exceeds 1, and dispatchZoom clamps the result to
		// maxZoom. For example, with min 1, max 3 and fraction 1.5, it computes 4 and keeps 3, so
		// a delta of 0 holds.
		assertEquals(zoom.maxZoom, zoom.zoom, 0);
		assertTrue(hit(150, 140) > before);
	}

	@Test
	public void aHitWithTheSoundTurnedDownLeavesNoPlayerOpen() {
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Every MediaPlayer created is recorded. With the music volume at 0 the hit must still
		// bend the picture, and each player must end in the END state.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		((AudioManager) canvas.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		assertTrue(hit(150, 140) > 0);
		for (ShadowMediaPlayer player : players) {
			assertEquals(ShadowMediaPlayer.State.END, player.getState());
		}
	}

	@Test
	public void aHitOutsideThePictureChangesNothing() {
		// x -5 lies left of the picture and y 5000 below it, so neither tap may change a pixel.
		assertEquals(0, hit(-5, 140));
		assertEquals(0, hit(150, 5000));
	}

	private TouchCanvasView tear() {
		TearActivity activity = Robolectric.setupActivity(TearActivity.class);
		// The Tear screen's content has the canvas as its first child.
		return (TouchCanvasView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void aTearLeavesAGapAlongItsPath() {
		TouchCanvasView view = tear();
		int w = view.getBitmap().getWidth();
		int[] photo = Photos.pixels(view.getBitmap());
		Photos.drag(view, 40, 200, 80, 200, 120, 200, 160, 200, 200, 200, 240, 200, 280, 200);
		int[] torn = Photos.pixels(view.getBitmap());
		// The drag ran along y 200 from x 40 to 280. Every pixel from 45 to 275 on that row must
		// be BLANK, leaving 5 px at each end.
		for (int x = 45; x <= 275; x++) {
			assertEquals("x " + x, UpJoyJNILib.BLANK, torn[200 * w + x]);
		}
		// 8 rows below the path at x 160 the pixel must differ from the photo, but 30 rows below
		// it must not, so the gap stays narrow.
		assertNotEquals(photo[208 * w + 160], torn[208 * w + 160]);
		assertEquals(photo[230 * w + 160], torn[230 * w + 160]);
	}

	@Test
	public void aTearStartedOutsideThePictureChangesNothing() {
		TouchCanvasView view = tear();
		int[] photo = Photos.pixels(view.getBitmap());
		// The drag begins at x -40, outside the picture; even though its later points lie inside,
		// no pixel may change.
		Photos.drag(view, -40, 200, 80, 200, 160, 200);
		assertArrayEquals(photo, Photos.pixels(view.getBitmap()));
	}
}
