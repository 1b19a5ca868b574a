/*
 * Abstract drawing view. The constructor binds a Handler and a RedrawTask to the view, and
 * startRedraw and stopRedraw post or cancel that task. release also recycles the held bitmap.
 * onTouchEvent routes down, move and up events to the abstract touch methods with view-relative
 * integer coordinates.
 */
package cn.talrebex.joy;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public abstract class TouchCanvasView extends View {

    // 负责定时重绘View
    public Handler handler = null;
    
	// 用于重绘画布
	public Runnable redrawTask = null;
	
	// 内部图片
	public Bitmap bitmap = null;   


    public TouchCanvasView(Context context) {
        this(context, null);
    }

    public TouchCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The Handler attaches to the looper of the thread that constructs the view, so posts run
        // there.
        handler = new Handler();
    	redrawTask = new RedrawTask(this);
    }
    
    /**
     * 获取内部图片
     */
    public final Bitmap getBitmap(){
    	return bitmap;
    }
    
    // 用于刷新View
    public final void startRedraw(){
		// Posts one invalidate after 1 ms; RedrawTask does not repost itself, so further redraws
		// need further calls.
		handler.postDelayed(redrawTask, 1);    	
    }
    
    /**
     * 停止刷新
     */
    public void stopRedraw(){
    	// Removes pending posts only.
    	handler.removeCallbacks(redrawTask);
    }
    
	/**
	 * 释放内部资源
	 */
	public void release(){
		handler.removeCallbacks(redrawTask);
		// After release the bitmap field is null, so getBitmap returns null until bitmap is
		// assigned again.
		if(null != bitmap){
			bitmap.recycle();
			bitmap = null;
		}
    }
	
	/**
	 * 绘制图片到画布
	 */
	public abstract void applyBitmap(Bitmap b);
    
	/**
	 * 加载图片
	 */
	public abstract void loadBitmap(Bitmap b);
	
	/**
	 * 响应触摸按下事件
	 * @param x
	 * @param y
	 */
	public abstract void onTouchDown(int x, int y);
	
	/**
	 * 响应触摸移动事件
	 * @param x
	 * @param y
	 */
	public abstract void onTouchMove(int x, int y);
	
	/**
	 * 响应触摸释放事件
	 * @param x
	 * @param y
	 */
	public abstract void onTouchUp(int x, int y);
	
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // getX and getY are relative to this view, and the cast truncates them toward zero.
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Every event is consumed, including ones not forwarded.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(x, y);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
            	onTouchMove(x, y);
                break;
        }
        return true;
    }


}
