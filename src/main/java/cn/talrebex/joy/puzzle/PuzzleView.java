/*
 * Touch view that runs a native puzzle game. The bitmap is cropped to a square and passed to the
 * native library with the stored difficulty. Each draw asks the native side to update before
 * drawing the bitmap. Touch-down goes to the native game, and touch-up schedules a redraw.
 */
package cn.talrebex.joy.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import cn.talrebex.joy.TouchCanvasView;
import cn.talrebex.joy.UpJoyJNILib;

public class PuzzleView extends TouchCanvasView {

	/**
	 * Read once in the constructor, so a change in the menu applies only to views built
	 * afterwards.
	 */
	private int difficulty = 0;

	public PuzzleView(Context context) {
		this(context, null);
	}

	public PuzzleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		difficulty = GameMenu.getDifficulty(context);
	}

	@Override
	public final void onTouchMove(int x, int y) {
	}

	@Override
	public final void onTouchDown(int x, int y) {
		UpJoyJNILib.gameDown(x, y);
	}

	@Override
	public final void onTouchUp(int x, int y) {
		// Posts the redraw task to the handler with a 1 ms delay instead of drawing inside the
		// touch callback.
		handler.postDelayed(redrawTask, 1L);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Native state is updated before each draw of bitmap.
		UpJoyJNILib.updateGame();
		canvas.drawBitmap(bitmap, 0, 0, null);
	}

	/**
	 * The board is the source's top-left square, as wide as its shorter side.
	 */
	@Override
	public final void applyBitmap(Bitmap b) {
		// square crop: the side is the shorter of width and height
		int side = Math.min(b.getWidth(), b.getHeight());
		bitmap = Bitmap.createBitmap(b, 0, 0, side, side);
		UpJoyJNILib.initGame(bitmap, difficulty, bitmap.getWidth(), bitmap.getHeight());
		handler.postDelayed(redrawTask, 1L);
	}

	@Override
	public final void loadBitmap(Bitmap b) {
		// Drops a pending redraw so it cannot draw the bitmap that is recycled on the next line.
		handler.removeCallbacks(redrawTask);
		bitmap.recycle();
		int side = Math.min(b.getWidth(), b.getHeight());
		bitmap = Bitmap.createBitmap(b, 0, 0, side, side);
		// gameChangeBitmap rather than initGame: the picture is swapped in the existing game.
		UpJoyJNILib.gameChangeBitmap(bitmap, difficulty, bitmap.getWidth(), bitmap.getHeight());
		handler.postDelayed(redrawTask, 1L);
	}
}
