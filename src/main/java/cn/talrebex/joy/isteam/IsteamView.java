/*
 * Drives UpJoyJNILib's isteam calls on RGB_565 copies of the source image and of the water400
 * drawable stretched to the screen. Touch goes through its own onTouchEvent, which sends down, up
 * and move points to the isteam calls, so the TouchCanvasView hooks here stay empty. onDraw runs
 * isteamUpdate, draws the bitmap and posts redrawTask again.
 */
package cn.talrebex.joy.isteam;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;

import cn.talrebex.joy.MainActivity;
import cn.talrebex.joy.TouchCanvasView;
import cn.talrebex.joy.UpJoyJNILib;

import dasr.xs.pt.swdx.R;

public final class IsteamView extends TouchCanvasView {
	
	private Bitmap backgroundBitmap = null;
	
	public IsteamView(Context context) {
		super(context, null);
	}

	@Override
	public void onTouchDown(int x, int y) {}

	/**
	 * Changing the image after setup has no effect on this view.
	 */
	@Override
	public void loadBitmap(Bitmap bitmap) {}

	@Override
	public void onTouchMove(int x, int y) {}

	@Override
	public void applyBitmap(Bitmap bitmap) {
		// A mutable RGB_565 copy is made, so UpJoyJNILib works on a new bitmap rather than the one
		// the caller passed.
		this.bitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
		
		Bitmap waterBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.water400);
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(waterBitmap, MainActivity.screenWidth, MainActivity.screenHeight, false);
		this.backgroundBitmap = scaledBitmap.copy(Bitmap.Config.RGB_565, true);
		// Both intermediates can be recycled because only the copied background is kept and passed
		// on.
		waterBitmap.recycle();
		scaledBitmap.recycle();
		UpJoyJNILib.initIsteam(this.bitmap, this.backgroundBitmap, MainActivity.screenWidth, MainActivity.screenHeight);
		
		this.handler.postDelayed(redrawTask, 1L);
	}

	@Override
	public void onTouchUp(int x, int y) {}

	@Override
	protected void onDraw(Canvas canvas) {
		long startTime = System.currentTimeMillis();
		UpJoyJNILib.isteamUpdate();
		canvas.drawBitmap(this.bitmap, 0, 0, null);	
		long elapsed = System.currentTimeMillis() - startTime;	
		// Frame pacing: 80 ms minus the draw time, never less than 5 ms; a 20 ms draw waits 60 ms.
		handler.postDelayed(this.redrawTask, (long) Math.max(5, 80.0D - elapsed));
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		int action = evt.getAction();
		int x = (int) evt.getX();
		int y = (int) evt.getY();
		
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			UpJoyJNILib.isteamDown(x, y);
			break;
			
		case MotionEvent.ACTION_UP:
			UpJoyJNILib.isteamUp(x, y);
			break;
			
		case MotionEvent.ACTION_MOVE:
			UpJoyJNILib.isteamMove(x, y);
			break;

		default:
			break;
		}
		// Returning true for every action, including ACTION_DOWN, keeps the gesture's later move
		// and up events coming to this view.
		return true;
	}
}
