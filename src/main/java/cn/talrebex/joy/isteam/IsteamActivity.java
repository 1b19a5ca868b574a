/*
 * Builds a PuzzleBoard from FunctionActivity.imagePath at MainActivity's screen size, hands its
 * bitmap to an IsteamView and shows that view full screen. onDestroy releases the view first, then
 * the board.
 */
package cn.talrebex.joy.isteam;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cn.talrebex.joy.FunctionActivity;
import cn.talrebex.joy.MainActivity;
import cn.talrebex.joy.PuzzleBoard;

public class IsteamActivity extends Activity {
	
	private Context context = null;
	private PuzzleBoard board = null;
	private IsteamView view = null;
	
	@Override
	/** Called when the activity is first created. */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		context = this.getBaseContext();
		board = new PuzzleBoard(FunctionActivity.imagePath, MainActivity.screenWidth, MainActivity.screenHeight);
		view = new IsteamView(context);
		
		// The board must exist first, since applyBitmap copies its bitmap and starts UpJoyJNILib
		// and the redraw loop.
		view.applyBitmap(board.getBitmap());
		
		setContentView(view);		
	}

	protected void onDestroy() {
		super.onDestroy();
		view.release();
		board.release();
	}
}
