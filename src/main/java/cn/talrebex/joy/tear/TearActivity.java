/*
 * Loads the shared image path at full screen size into a PuzzleBoard, shows it in a TearView
 * through the base class's canvas slot, then calls initViews. Destruction releases the board and
 * the view, then frees the native tear state.
 */
package cn.talrebex.joy.tear;

import android.content.Context;
import android.os.Bundle;

import cn.talrebex.joy.BaseUIActivity;
import cn.talrebex.joy.FunctionActivity;
import cn.talrebex.joy.MainActivity;
import cn.talrebex.joy.PuzzleBoard;
import cn.talrebex.joy.UpJoyJNILib;

public class TearActivity extends BaseUIActivity {

	private Context context = null;
	private PuzzleBoard board = null;
	private TearView tearView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getBaseContext();
		board = new PuzzleBoard(FunctionActivity.imagePath, MainActivity.screenWidth, MainActivity.screenHeight);
		tearView = new TearView(this);
		tearView.applyBitmap(board.getBitmap());
		setCanvasView(tearView);
		initViews();
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		board.release();
		tearView.release();
		UpJoyJNILib.freeTear();
	}
}
