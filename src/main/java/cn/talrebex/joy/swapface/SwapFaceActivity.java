/*
 * Reads only the dimensions of the shared image file and computes a size whose pixel count is at
 * most the screen's. It then loads the image at that size into a PuzzleBoard and shows it full
 * screen in a SwapFaceView. On destroy it releases the board and the view, then calls the native
 * freeTear.
 */
package cn.talrebex.joy.swapface;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import cn.talrebex.joy.FunctionActivity;
import cn.talrebex.joy.MainActivity;
import cn.talrebex.joy.PuzzleBoard;
import cn.talrebex.joy.UpJoyJNILib;

public class SwapFaceActivity extends Activity {

	int scaledWidth;
	int scaledHeight;
	private Context context = null;
	private PuzzleBoard faceSource = null;
	private SwapFaceView swapView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getBaseContext();
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// Bounds-only decode: fills outWidth and outHeight without allocating any pixels.
		opt.inJustDecodeBounds = true; 
		BitmapFactory.decodeFile(FunctionActivity.imagePath, opt);
		int width = opt.outWidth;
		int height = opt.outHeight; 
		int maxWidth = MainActivity.screenWidth;
		int maxHeight = MainActivity.screenHeight;
		// Shrink the image so that its pixel count fits the screen area
		if (width * height <= maxWidth * maxHeight){
			scaledWidth = width;
			scaledHeight = height;
		}
		else{
			// One factor for both sides keeps the aspect ratio; e.g. 4000x3000 on 1080x1920 gives
			// sqrt(0.1728)≈0.416, so 1662x1247, wider than the screen but within its area.
			double scale = Math.sqrt((double)(maxWidth * maxHeight) / (width * height));
			scaledWidth = (int)(width * scale);
			scaledHeight = (int)(height * scale);			
		}

		faceSource = new PuzzleBoard(FunctionActivity.imagePath, scaledWidth, scaledHeight);
		swapView = new SwapFaceView(context);
		swapView.applyBitmap(faceSource.getBitmap());
		setContentView(swapView);
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		faceSource.release();			 
		swapView.release();
		UpJoyJNILib.freeTear();
	}
}
