/*
 * Builds a square PuzzleBoard from the chosen image, shows its bitmap as a thumbnail and hands it
 * to the PuzzleView, which starts the native game. onDestroy releases the view, then the board,
 * then frees the native game.
 */
package cn.talrebex.joy.puzzle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import cn.talrebex.joy.FunctionActivity;
import cn.talrebex.joy.MainActivity;
import cn.talrebex.joy.PuzzleBoard;
import cn.talrebex.joy.UpJoyJNILib;

import dasr.xs.pt.swdx.R;

/**
 * Hosts a puzzle built from FunctionActivity.imagePath.
 */
public class PuzzleGame extends Activity {

	private Context appContext = null;
	private PuzzleBoard game = null;
	private ImageView thumbnail = null;
	private PuzzleView puzzleView = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.puzzle);
		appContext = this.getBaseContext();
		// The shorter screen side makes the board square; for example 720x1280 gives a 720x720
		// board.
		int curSize = Math.min(MainActivity.screenWidth, MainActivity.screenHeight);
		game = new PuzzleBoard(FunctionActivity.imagePath, curSize, curSize);
		
		thumbnail = (ImageView)findViewById(R.id.thumbnail);
		thumbnail.setImageBitmap(game.getBitmap());
		puzzleView = (PuzzleView)findViewById(R.id.puzzle);
		// applyBitmap crops the bitmap and starts the native game, so the board must already
		// exist.
		puzzleView.applyBitmap(game.getBitmap());
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		puzzleView.release();
		game.release();
		// Called after the view and the board have been released.
		UpJoyJNILib.freeGame();
	}

}
