/*
 * Touch canvas for face swapping. The constructor decodes two drawable masks, and applyBitmap
 * passes the picture with both masks to initFace and schedules the first redraw. Touch down, move
 * and up are forwarded to the native face calls. Each onDraw runs faceUpdate, draws the bitmap and
 * reposts redrawTask, so frames keep coming; stopRedraw runs the base stop and then cleanFace.
 */
package cn.talrebex.joy.swapface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import cn.talrebex.joy.TouchCanvasView;
import cn.talrebex.joy.UpJoyJNILib;

import dasr.xs.pt.swdx.R;

public final class SwapFaceView extends TouchCanvasView{
	private Bitmap maskBitmap		= null;
	private Bitmap hiliteBitmap		= null;

	public SwapFaceView(Context context){
		super(context, null);
		maskBitmap    = decodeMaskResource(R.drawable.swap_face_mask_bg);
		hiliteBitmap  = decodeMaskResource(R.drawable.swap_face_hilite_mask);
	}

	private Bitmap decodeMaskResource(int resId){
		Bitmap temp = BitmapFactory.decodeResource(getResources(), resId);
		// The copy is a mutable RGB_565 bitmap, so the decoded original can be recycled at once.
		Bitmap ret = temp.copy(Bitmap.Config.RGB_565, true);
		temp.recycle();
		return ret;
	}

	@Override
	public final void onTouchDown(int x, int y){
		UpJoyJNILib.faceDown(x, y); 
	}

	@Override
	public final void loadBitmap(Bitmap bitmap) {		
		this.bitmap = bitmap;
		UpJoyJNILib.faceChangeBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
		handler.postDelayed(redrawTask, 1);
	}

	@Override
	public final void release(){
		super.release();
        maskBitmap.recycle();
        maskBitmap = null;
        hiliteBitmap.recycle();
        hiliteBitmap = null;
    }

	@Override
	public final void onTouchMove(int x, int y){
		UpJoyJNILib.faceMove(x, y); 
	}

	@Override
	public final void applyBitmap(Bitmap bitmap){
		this.bitmap = bitmap;		
		UpJoyJNILib.initFace(this.bitmap, maskBitmap, hiliteBitmap);
		handler.postDelayed(redrawTask, 1);
	}

	@Override
	public final void stopRedraw(){
		super.stopRedraw();
		UpJoyJNILib.cleanFace();		
	}	
	
	@Override
	public final void onTouchUp(int x, int y){
		UpJoyJNILib.faceUp(x, y); 
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		long startTime = System.currentTimeMillis();
		UpJoyJNILib.faceUpdate(); 
		canvas.drawBitmap(bitmap, 0, 0, null);		
		long elapsed = System.currentTimeMillis() - startTime;
		// Aims at 50 ms per frame, floored at 5 ms: a 12 ms frame waits 38 ms, a 60 ms frame waits
		// 5 ms.
		handler.postDelayed(redrawTask, (long)Math.max(5.0, 50.0 - elapsed));		 
	}
}
