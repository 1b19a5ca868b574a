/*
 * Robolectric tests of the function grid and the screens it opens, with a photo picked before each
 * test. The checks cover which activity each grid cell starts and the bitmaps the full-screen
 * functions and puzzle boards build from the photo. They also cover the freeing of those bitmaps
 * and how the game menu's difficulty dialog saves or keeps a choice.
 */
package cn.talrebex.joy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.talrebex.joy.finger.FingerActivity;
import cn.talrebex.joy.isteam.IsteamActivity;
import cn.talrebex.joy.puzzle.GameMenu;
import cn.talrebex.joy.puzzle.PuzzleGame;
import cn.talrebex.joy.puzzle.PuzzleView;
import cn.talrebex.joy.swapface.SwapFaceActivity;
import cn.talrebex.joy.tear.TearActivity;
import cn.talrebex.joy.wave.WaveActivity;

import dasr.xs.pt.swdx.R;

@RunWith(RobolectricTestRunner.class)
public class FunctionActivityTest {

	private String photo;

	@Before
	public void pick() throws Exception {
		photo = Photos.pick();
	}

	@Test
	public void theGridOpensEachFunction() {
		FunctionActivity activity = Robolectric.setupActivity(FunctionActivity.class);
		GridView grid = (GridView) activity.findViewById(R.id.function_grid);
		// The order of this array must follow the adapter: position i must start screens[i], and
		// GameMenu sits third.
		Class<?>[] screens = { FingerActivity.class, TearActivity.class, GameMenu.class, SwapFaceActivity.class,
				WaveActivity.class, IsteamActivity.class };
		assertEquals(6, grid.getAdapter().getCount());
		for (int i = 0; i < 6; i++) {
			TextView label = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.item_name);
			// Each cell's label must be the string of titleIds at the same position.
			assertEquals(activity.getString(activity.titleIds[i]), label.getText().toString());
			// A click with a null view is enough for the grid to start the screen; the started
			// intent is taken off the queue each time, so the next check sees only the new one.
			grid.performItemClick(null, i, i);
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void aBoardIsThePhotoScaledAndMutableUntilReleased() {
		// A board asked for 40 x 30 must scale the photo to exactly that size, mutable, and
		// release must recycle the bitmap.
		PuzzleBoard board = new PuzzleBoard(photo, 40, 30);
		Bitmap bitmap = board.getBitmap();
		assertEquals(40, bitmap.getWidth());
		assertEquals(30, bitmap.getHeight());
		assertTrue(bitmap.isMutable());
		board.release();
		assertTrue(bitmap.isRecycled());
	}

	@Test
	public void eachFullScreenFunctionShowsThePhotoAndFreesItWhenClosed() {
		// Every grid screen except GameMenu is a full-screen function whose content's first child
		// is a TouchCanvasView.
		Class<?>[] screens = { FingerActivity.class, TearActivity.class, SwapFaceActivity.class, WaveActivity.class,
				IsteamActivity.class };
		for (Class<?> screen : screens) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
			android.view.ViewGroup content = (android.view.ViewGroup) controller.get().findViewById(android.R.id.content);
			TouchCanvasView view = (TouchCanvasView) content.getChildAt(0);
			Bitmap bitmap = view.getBitmap();
			// The canvas bitmap must be as wide as MainActivity.screenWidth.
			assertEquals(screen.getName(), MainActivity.screenWidth, bitmap.getWidth());
			Photos.drag(view, 50, 50, 80, 60);
			// A drag is made first, then the activity runs through pause, stop and destroy, after
			// which its bitmap must be recycled.
			controller.pause().stop().destroy();
			assertTrue(screen.getName(), bitmap.isRecycled());
		}
	}

	@Test
	public void theGameMenuStartsAGameAndSavesAChosenDifficulty() {
		GameMenu menu = Robolectric.setupActivity(GameMenu.class);
		// New game starts PuzzleGame.
		menu.findViewById(R.id.btn_new_game).performClick();
		assertEquals(PuzzleGame.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		GameMenu.saveDifficulty(menu, 1);
		menu.findViewById(R.id.btn_difficulty).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The difficulty dialog must preselect the saved difficulty 1.
		assertEquals(1, dialog.getListView().getCheckedItemPosition());
		shadowOf(dialog).clickOnItem(2);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Item 2 and the positive button must save 2; the idle of zero duration runs what the
		// click posted before the check.
		Photos.idle(java.time.Duration.ZERO);
		assertEquals(2, GameMenu.getDifficulty(menu));
	}

	@Test
	public void noKeepsTheSavedDifficulty() {
		GameMenu menu = Robolectric.setupActivity(GameMenu.class);
		GameMenu.saveDifficulty(menu, 1);
		menu.findViewById(R.id.btn_difficulty).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Item 0 is picked, but the negative button must leave the saved 1 in place.
		shadowOf(dialog).clickOnItem(0);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Photos.idle(java.time.Duration.ZERO);
		assertEquals(1, GameMenu.getDifficulty(menu));
	}

	@Test
	public void thePuzzleGameIsASquareOfTheShorterSide() {
		PuzzleGame game = Robolectric.setupActivity(PuzzleGame.class);
		// The puzzle board is a square whose side is the shorter of the screen's width and height,
		// and the thumbnail must have a drawable.
		int side = Math.min(MainActivity.screenWidth, MainActivity.screenHeight);
		Bitmap board = ((PuzzleView) game.findViewById(R.id.puzzle)).getBitmap();
		assertEquals(side, board.getWidth());
		assertEquals(side, board.getHeight());
		assertNotNull(((ImageView) game.findViewById(R.id.thumbnail)).getDrawable());
	}
}
