/*
 * Passes touch down, move and up points to UpJoyJNILib's finger calls and redraws in a
 * self-scheduling loop. applyBitmap or loadBitmap hands the bitmap and its size to UpJoyJNILib and
 * posts redrawTask; each onDraw runs fingerUpdate, draws the bitmap at the origin and posts
 * redrawTask again.
 */
package cn.talrebex.joy.finger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import cn.talrebex.joy.TouchCanvasView;
import cn.talrebex.joy.UpJoyJNILib;

public final class FingerView extends TouchCanvasView {
	
	public FingerView(Context context) {
		super(context, null);
	}//构造方法
	
	@Override
	public void onTouchDown(int x, int y) {
		UpJoyJNILib.fingerDown(x, y);
	}

	@Override
	public void loadBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		UpJoyJNILib.fingerChangeBitmap(this.bitmap, this.bitmap.getWidth(), this.bitmap.getHeight());
		this.handler.postDelayed(redrawTask, 1L);
	}

	@Override
	public void onTouchMove(int x, int y) {
		UpJoyJNILib.fingerMove(x, y);
	}

	@Override
	public void applyBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		// applyBitmap begins with initFinger, while loadBitmap swaps the image through
		// fingerChangeBitmap.
		UpJoyJNILib.initFinger(this.bitmap, this.bitmap.getWidth(), this.bitmap.getHeight());
		this.handler.postDelayed(redrawTask, 1L);
	}

	@Override
	public void onTouchUp(int x, int y) {
		UpJoyJNILib.fingerUp(x, y);
	}
	

	@Override
	protected void onDraw(Canvas canvas) {
		long startTime = System.currentTimeMillis();
		
		UpJoyJNILib.fingerUpdate();
		
		canvas.drawBitmap(this.bitmap, 0, 0, null);
		
		long elapsed = System.currentTimeMillis() - startTime;
		
		Log.e("FingerView","endTime =" + elapsed);
		// Aims for one frame every 80 ms: a draw that took 30 ms waits 50 ms, and one that took 76
		// ms or more still waits the 5 ms floor.
		this.handler.postDelayed(redrawTask, (long) Math.max(5, 80.0D - elapsed));
	}
}
