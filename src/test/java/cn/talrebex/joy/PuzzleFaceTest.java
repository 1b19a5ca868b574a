/*
 * Tests the sliding puzzle and the face-swap tool on the gradient photo picked before each test.
 * game stores a difficulty through GameMenu, opens PuzzleGame and runs one draw pass before the
 * board bitmap is read. gap finds the blank tile by sampling each tile's centre for
 * UpJoyJNILib.BLANK; difficulty 0 is checked as a 3 x 3 board and difficulty 2 as 5 x 5. The
 * face-swap tests open the canvas, choose the fourth tool, mark two points and press the switch
 * button.
 */
package cn.talrebex.joy;

import static org.junit.Assert.*;

import android.graphics.Bitmap;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.talrebex.joy.puzzle.GameMenu;
import cn.talrebex.joy.puzzle.PuzzleGame;
import cn.talrebex.joy.puzzle.PuzzleView;

import dasr.xs.pt.swdx.R;

@RunWith(RobolectricTestRunner.class)
public class PuzzleFaceTest {

	@Before
	public void pick() throws Exception {
		Photos.pick();
	}

	private PuzzleView game(int difficulty) {
		GameMenu.saveDifficulty(Robolectric.setupActivity(GameMenu.class), difficulty);
		PuzzleView view = (PuzzleView) Robolectric.setupActivity(PuzzleGame.class).findViewById(R.id.puzzle);
		Photos.draw(view);
		return view;
	}

	/** The {column, row} of the blank cell of an n x n board. */
	private static int[] gap(Bitmap board, int n) {
		// Cells are numbered row by row. With a 600-pixel board and n = 3, the tile is 200, and
		// cell 5 is column 2, row 1, sampled at (500, 300).
		int tile = board.getWidth() / n;
		for (int cell = 0; cell < n * n; cell++) {
			if (board.getPixel(cell % n * tile + tile / 2, cell / n * tile + tile / 2) == UpJoyJNILib.BLANK) {
				return new int[] { cell % n, cell / n };
			}
		}
		// Fails the test when no tile centre has the blank colour.
		throw new AssertionError("no blank cell");
	}

	@Test
	public void aTapNextToTheGapSlidesThatTileAndOtherTapsDoNothing() {
		PuzzleView view = game(0);
		int tile = view.getBitmap().getWidth() / 3;
		int[] gap = gap(view.getBitmap(), 3);
		// Takes the tile to the left of the gap, or the one in column 1 when the gap is in column
		// 0, so the tile always shares the gap's row. For example, gap (0, 2) gives tile (1, 2).
		int col = gap[0] == 0 ? 1 : gap[0] - 1, row = gap[1];
		int[] before = Photos.pixels(view.getBitmap());
		// The diagonal neighbour does not touch the gap.
		Photos.drag(view, col * tile + tile / 2, (row == 0 ? 1 : row - 1) * tile + tile / 2);
		Photos.draw(view);
		assertArrayEquals(before, Photos.pixels(view.getBitmap()));
		Photos.drag(view, col * tile + tile / 2, row * tile + tile / 2);
		Photos.draw(view);
		// After a slide, the blank cell moves to the tapped cell.
		assertArrayEquals(new int[] { col, row }, gap(view.getBitmap(), 3));
		// The pixel 5 px inside the tapped tile's corner, read before the move, must now sit 5 px
		// inside the old gap's corner, so the tile moved whole.
		assertEquals(before[(row * tile + 5) * view.getBitmap().getWidth() + col * tile + 5],
				view.getBitmap().getPixel(gap[0] * tile + 5, gap[1] * tile + 5));
	}

	@Test
	public void theDifficultyGivesTheTileCount() {
		Bitmap board = game(2).getBitmap();
		int[] gap = gap(board, 5);
		// y is the middle of the gap's row. Counting blank pixels across the whole row gives the
		// blank tile's width, which equals width / 5 only on a 5-column board.
		int tile = board.getWidth() / 5, y = gap[1] * tile + tile / 2, blank = 0;
		for (int x = 0; x < board.getWidth(); x++) {
			blank += board.getPixel(x, y) == UpJoyJNILib.BLANK ? 1 : 0;
		}
		assertEquals(tile, blank);
	}

	@Test
	public void aPhotoWiderThanTallGivesASquareBoard() {
		// The CanvasActivity serves only as a Context here.
		PuzzleView view = new PuzzleView(Robolectric.setupActivity(CanvasActivity.class));
		// A 300 x 200 photo must give a 200 x 200 board, the shorter edge.
		view.applyBitmap(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
		assertEquals(200, view.getBitmap().getWidth());
		assertEquals(200, view.getBitmap().getHeight());
	}

	private CanvasActivity swapFace() {
		CanvasActivity canvas = Photos.openCanvas().get();
		// Child 3 of the tool list is the swap tool. tap sends the touch through the root view and
		// then lets the looper run for 400 ms.
		Photos.tap(((HorizontalListView) canvas.findViewById(R.id.tool_list)).getChildAt(3));
		return canvas;
	}

	@Test
	public void twoMarksAndASwitchTradeTheTwoAreas() {
		CanvasActivity canvas = swapFace();
		TouchCanvasView view = canvas.imageFragment.getCanvasView();
		Photos.draw(view);
		// Colours left and right of the two marks, read before any touch.
		int a = view.getBitmap().getPixel(70, 150), b = view.getBitmap().getPixel(240, 150);
		// A single-point drag is a down and an up at the same point, which marks one area.
		Photos.drag(view, 70, 150);
		Photos.drag(view, 240, 150);
		canvas.findViewById(R.id.btn_swtich).performClick();
		Photos.draw(view);
		assertEquals(b, view.getBitmap().getPixel(70, 150));
		assertEquals(a, view.getBitmap().getPixel(240, 150));
	}

	@Test
	public void aSwitchWithOneMarkChangesNothing() {
		CanvasActivity canvas = swapFace();
		TouchCanvasView view = canvas.imageFragment.getCanvasView();
		Photos.drag(view, 70, 150);
		Photos.draw(view);
		// The snapshot is taken after the mark is drawn, so the mark is part of the expected image
		// and only the switch is tested.
		int[] marked = Photos.pixels(view.getBitmap());
		canvas.findViewById(R.id.btn_swtich).performClick();
		Photos.draw(view);
		assertArrayEquals(marked, Photos.pixels(view.getBitmap()));
	}
}
