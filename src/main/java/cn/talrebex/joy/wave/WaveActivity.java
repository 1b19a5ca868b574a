/*
 * Loads the shared image path at screen size into a PuzzleBoard and shows it full screen in a
 * WaveView. On destroy it releases the view before the board and, unlike the tear and swap
 * activities, makes no native free call.
 */
package cn.talrebex.joy.wave;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cn.talrebex.joy.FunctionActivity;
import cn.talrebex.joy.MainActivity;
import cn.talrebex.joy.PuzzleBoard;

public class WaveActivity extends Activity {

	private Context context = null;
	private PuzzleBoard board = null;
	private WaveView waveView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getBaseContext();
        board = new PuzzleBoard(FunctionActivity.imagePath, MainActivity.screenWidth, MainActivity.screenHeight);
        waveView = new WaveView(context);
    	waveView.applyBitmap(board.getBitmap());
    	setContentView(waveView);
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
    	waveView.release();
    	board.release();
	}
}
