/*
 * Robolectric tests of the canvas screen. Each test opens a fresh CanvasActivity over a newly
 * picked photo. It then drives the tool strip, the canvas and the menu buttons through the Photos
 * gesture helpers. The checks cover the fragment shown, the title, bitmap pixels, toasts, dialogs,
 * saved files and started intents.
 */
package cn.talrebex.joy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import cn.talrebex.joy.finger.FingerFragment;
import cn.talrebex.joy.mirror.MirrorFragment;
import cn.talrebex.joy.puzzle.GameMenu;
import cn.talrebex.joy.puzzle.PuzzleFragment;
import cn.talrebex.joy.share.activity.ShareDisplayActivity;

import dasr.xs.pt.swdx.R;

@RunWith(RobolectricTestRunner.class)
public class CanvasActivityTest {

	private CanvasActivity activity;

	@Before
	public void open() throws Exception {
		Photos.pick();
		activity = Photos.openCanvas().get();
	}

	/** Adapter item i of the tool strip, scrolled into view. */
	private View tool(int i) {
		HorizontalListView strip = (HorizontalListView) activity.findViewById(R.id.tool_list);
		// If item i lies past the last visible child (firstPosition + childCount - 1), one
		// leftward drag of 300 px scrolls the strip, and 10 ms pass before the children are read.
		if (i > strip.firstPosition + strip.getChildCount() - 1) {
			Photos.drag(strip, 300, 30, 0, 30);
			Photos.idle(Duration.ofMillis(10));
		}
		// Child index is i - firstPosition - 1: with firstPosition 0, tool(1) reads child 0 and
		// tool(5) reads child 4.
		return strip.getChildAt(i - strip.firstPosition - 1);
	}

	private Bitmap canvasBitmap() {
		return activity.imageFragment.getCanvasView().getBitmap();
	}

	@Test
	public void opensOnHitWithThePhotoScaledToTheContent() {
		// Hit is the opening tool. Its bitmap matches the content view's size and is mutable, so
		// the tools can draw on it.
		assertTrue(activity.imageFragment instanceof MirrorFragment);
		assertEquals(activity.getString(R.string.hit), ((TextView) activity.findViewById(R.id.canvas_title)).getText().toString());
		assertEquals(activity.contentView.getWidth(), canvasBitmap().getWidth());
		assertEquals(activity.contentView.getHeight(), canvasBitmap().getHeight());
		assertTrue(canvasBitmap().isMutable());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_clean).getVisibility());
	}

	@Test
	public void aTapInTheStripSwitchesToolAndATapOnTheCurrentOneDoesNothing() {
		Photos.tap(tool(1));
		ImageFragment finger = activity.imageFragment;
		assertTrue(finger instanceof FingerFragment);
		assertEquals(activity.getString(R.string.wrap), ((TextView) activity.findViewById(R.id.canvas_title)).getText().toString());
		// A tap on item 1 switches to the Wrap tool and sets currentIndex to 1. A second tap on it
		// keeps the very same fragment instance.
		assertEquals(1, activity.currentIndex);
		Photos.tap(tool(1));
		assertSame(finger, activity.imageFragment);
	}

	@Test
	public void aDragScrollsTheStripToItsEnd() {
		HorizontalListView strip = (HorizontalListView) activity.findViewById(R.id.tool_list);
		Photos.drag(strip, 300, 30, 200, 30, 100, 30, 0, 30);
		Photos.idle(Duration.ofMillis(10));
		View last = strip.getChildAt(strip.getChildCount() - 1);
		// After the three-step leftward drag, firstPosition + childCount reaches 5 and the last
		// child's right edge meets the strip's right edge, so the strip stops exactly at its end.
		assertEquals(5, strip.firstPosition + strip.getChildCount());
		assertEquals(strip.getWidth(), last.getRight());
		Photos.tap(last);
		// Under the default qualifiers the last tool, the puzzle, refuses with puzzle_error; the
		// portrait puzzle test below sets a 320x640 dp screen to get past this.
		assertEquals(activity.getString(R.string.puzzle_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theWarpTearAndRippleToolsChangeThePictureUnderADrag() {
		// Tools 1, 2 and 4 are tried in turn. After a first draw, a 30 px rightward drag must
		// change at least one pixel.
		for (int i : new int[] { 1, 2, 4 }) {
			Photos.tap(tool(i));
			View canvas = activity.imageFragment.getCanvasView();
			Photos.draw(canvas);
			int[] photo = Photos.pixels(canvasBitmap());
			Photos.drag(canvas, 100, 100, 110, 100, 120, 100, 130, 100);
			Photos.draw(canvas);
			assertFalse("tool " + i, java.util.Arrays.equals(photo, Photos.pixels(canvasBitmap())));
		}
	}

	@Test
	public void theMusicButtonFlipsAndStoresTheSoundSetting() {
		ImageView music = (ImageView) activity.findViewById(R.id.btn_music);
		boolean before = MusicSettings.isMusicOn(activity);
		music.performClick();
		assertEquals(!before, MusicSettings.isMusicOn(activity));
		// The drawable follows the new state: turning music off shows music_off, turning it on
		// shows music_on.
		assertEquals(before ? R.drawable.music_off : R.drawable.music_on, shadowOf(music.getDrawable()).getCreatedFromResId());
	}

	@Test
	@Config(qualifiers = "w320dp-h640dp")
	public void thePuzzleToolAsksTheDifficultyThenStartsThePuzzle() {
		// On a 320x640 dp screen the puzzle tool opens the difficulty dialog instead of the error
		// toast.
		Photos.tap(tool(5));
		Dialog dialog = ShadowDialog.getLatestDialog();
		((RadioButton) dialog.findViewById(R.id.tick_freq_low)).performClick();
		// Picking the low radio stores difficulty 2 at once, while the tool stays at 0 until the
		// right button confirms.
		assertEquals(2, GameMenu.getDifficulty(activity));
		assertEquals(0, activity.currentIndex);
		((MessageDialog) dialog).rightButton.performClick();
		assertTrue(activity.imageFragment instanceof PuzzleFragment);
		assertEquals(5, activity.currentIndex);
		assertFalse(dialog.isShowing());
	}

	@Test
	@Config(qualifiers = "land")
	public void thePuzzleNeedsAContentAreaTallerThanWide() {
		Photos.tap(tool(5));
		// In landscape the content is wider than tall, so only the toast appears, no dialog opens,
		// and Hit stays the tool.
		assertEquals(activity.getString(R.string.puzzle_error), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(activity.imageFragment instanceof MirrorFragment);
	}

	@Test
	public void saveWritesANewJpegAndSaysSo() {
		activity.findViewById(R.id.btn_save).performClick();
		// Save must write a non-empty file whose path begins with the joy_ prefix, register it
		// with the media scanner and toast save_to_joy.
		assertTrue(new File(PathUtil.lastSaved).length() > 0);
		assertTrue(PathUtil.lastSaved.startsWith(PathUtil.getFilePath("/joy_")));
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(PathUtil.lastSaved));
		assertEquals(activity.getString(R.string.save_to_joy), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void toggleHidesTheMenuAndTheContentTakesTheRoom() {
		int height = activity.contentView.getHeight();
		// The menu's visibility is checked after 10 ms have passed. A second toggle must bring
		// back exactly the first height.
		activity.findViewById(R.id.btn_toggle).performClick();
		Photos.idle(Duration.ofMillis(10));
		assertEquals(View.GONE, activity.findViewById(R.id.canvas_menu).getVisibility());
		assertTrue(activity.contentView.getHeight() > height);
		activity.findViewById(R.id.btn_toggle).performClick();
		Photos.idle(Duration.ofMillis(10));
		assertEquals(height, activity.contentView.getHeight());
	}

	@Test
	public void cleanStartsTheToolAgainFromThePhoto() {
		// The photo's pixels are taken before any tool runs, so clean must restore them exactly
		// after a tap has changed them.
		int[] photo = Photos.pixels(canvasBitmap());
		View canvas = activity.imageFragment.getCanvasView();
		Photos.drag(canvas, 100, 100);
		Photos.draw(canvas);
		assertFalse(java.util.Arrays.equals(photo, Photos.pixels(canvasBitmap())));
		activity.findViewById(R.id.btn_clean).performClick();
		Photos.draw(canvas);
		assertArrayEquals(photo, Photos.pixels(canvasBitmap()));
	}

	@Test
	public void shareOpensTheShareScreenWithTheSavedPicture() {
		activity.findViewById(R.id.btn_share).performClick();
		// The started intent must name ShareDisplayActivity and carry in EXTRA_IMAGE the path of a
		// file that exists.
		android.content.Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShareDisplayActivity.class.getName(), share.getComponent().getClassName());
		assertTrue(new File(share.getStringExtra(ShareDisplayActivity.EXTRA_IMAGE)).exists());
	}
}
