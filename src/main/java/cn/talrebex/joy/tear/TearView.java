/*
 * Touch canvas for the tear effect. applyBitmap hands the bitmap and its size to initTear,
 * loadBitmap swaps it via tearChangeBitmap, and touch down, move and up go to the native tear
 * calls. Redraws here follow touches: each move calls postInvalidate, and onDraw only draws the
 * bitmap without scheduling another frame.
 */
package cn.talrebex.joy.tear;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import cn.talrebex.joy.TouchCanvasView;
import cn.talrebex.joy.UpJoyJNILib;

public class TearView extends TouchCanvasView{

	public TearView(Context context){
		this(context, null);
	}

	private int lastX = 0, lastY = 0;

	public TearView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onTouchDown(int x, int y){
		UpJoyJNILib.tearDown(x, y); 		
	}

	@Override
	public final void loadBitmap(Bitmap bitmap) {		
		this.bitmap = bitmap;
		UpJoyJNILib.tearChangeBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
		handler.postDelayed(redrawTask, 1);
	}

	@Override
	public final void onTouchMove(int x, int y){
		long startTime = System.currentTimeMillis();
		UpJoyJNILib.tearMove(x, y);
		postInvalidate();
		// Logs at error level how long the native move plus the invalidate request took, in ms.
		Log.e("TearView", "endTime =" + (System.currentTimeMillis() - startTime));
	}

	@Override
	public final void applyBitmap(Bitmap bitmap){
		this.bitmap = bitmap;
		UpJoyJNILib.initTear(this.bitmap, bitmap.getWidth(), bitmap.getHeight());
		handler.postDelayed(redrawTask, 1);
	}

	@Override
	public final void onTouchUp(int x, int y){
		UpJoyJNILib.tearUp(x, y); 
	}

	@Override
    protected void onDraw(Canvas canvas) {
			canvas.drawBitmap(bitmap, 0, 0, null);		
	}
}
