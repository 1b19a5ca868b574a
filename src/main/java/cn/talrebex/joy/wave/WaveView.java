/*
 * Touch canvas for the wave effect. applyBitmap hands the bitmap and its size to initWave and
 * schedules the first redraw, loadBitmap swaps it via waveChangeBitmap, and touches go to the
 * native wave calls. Each onDraw calls waveUpdate, draws the bitmap, logs the frame time and
 * reposts redrawTask.
 */
package cn.talrebex.joy.wave;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import cn.talrebex.joy.TouchCanvasView;
import cn.talrebex.joy.UpJoyJNILib;

public final class WaveView extends TouchCanvasView{

	
	public WaveView(Context context){
		super(context, null);
	}

	@Override
	public final void onTouchDown(int x, int y){
		UpJoyJNILib.waveDown(x, y); 		
	}
	
	@Override
	public final void loadBitmap(Bitmap bitmap) {		
		this.bitmap = bitmap;
		UpJoyJNILib.waveChangeBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
		handler.postDelayed(redrawTask, 1);
	}

	@Override
	public final void onTouchMove(int x, int y){
		UpJoyJNILib.waveMove(x, y);
	}

	@Override
	public final void applyBitmap(Bitmap bitmap){
		this.bitmap = bitmap;
		UpJoyJNILib.initWave(this.bitmap, bitmap.getWidth(), bitmap.getHeight());
		handler.postDelayed(redrawTask, 1);
	}

	@Override
	public final void onTouchUp(int x, int y){
		UpJoyJNILib.waveUp(x, y); 
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		long startTime = System.currentTimeMillis();
		UpJoyJNILib.waveUpdate(); 
		canvas.drawBitmap(bitmap, 0, 0, null);		
		long elapsed = System.currentTimeMillis() - startTime;
		Log.e("WaveView", "endTime =" + elapsed);
		// Aims at 80 ms per frame, floored at 5 ms: a 30 ms frame waits 50 ms, a 90 ms frame waits
		// 5 ms.
		handler.postDelayed(redrawTask, (long) Math.max(5.0, 80.0 - elapsed));		 
	}
}
