/*
 * Draws the zoom track and the fist handle. A thin activeDrawable line fills the height, and
 * fistDrawable is drawn at the offset given by setPosition, scaled between half and full size.
 * ZoomControlBar lays this view out over its track and calls setPosition while dragging.
 */
package cn.talrebex.joy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import dasr.xs.pt.swdx.R;

public final class ZoomSlider extends View {
	private Drawable activeDrawable;
	private Drawable fistDrawable;
	private int orientation;
	private int offset = 0;
	private float scale = 0.5f;

	public ZoomSlider(Context context, AttributeSet attrs) {
		super(context, attrs);
		activeDrawable = context.getResources().getDrawable(R.drawable.zoom_active);
		activeDrawable.setCallback(this);
		activeDrawable.setVisible(true, false);
		fistDrawable = context.getResources().getDrawable(R.drawable.fist_b);
		fistDrawable.setCallback(this);
		fistDrawable.setVisible(true, false);
	}

	@Override
	protected final void drawableStateChanged() {
		Drawable d;
		// Only the track drawable follows the view's state; the fist keeps its default state.
		if ((d = activeDrawable) != null && d.isStateful()) {
			d.setState(getDrawableState());
		}
	}
	
    public final int getFistWidth(){
    	return fistDrawable.getIntrinsicWidth();
    }
    
    public final int getFistHeight(){
    	return fistDrawable.getIntrinsicHeight();
    }
    
	@Override
	protected final void onDraw(Canvas canvas) {
		activeDrawable.draw(canvas);
		int w = fistDrawable.getIntrinsicWidth();
		int h = fistDrawable.getIntrinsicHeight();

		// With orientation 90 the offset is taken from getWidth() minus the fist width; otherwise
		// it is used directly as the fist's top.
		int trans = orientation == 90 ? getWidth() - offset - w : offset;

		int sw = (int) (w * scale);
		int sh = (int) (h * scale);
		// The fist is centred horizontally within its intrinsic width: w 60 and scale 0.75 give sw
		// 45 and a left edge of 7.
		fistDrawable.setBounds((w - sw) / 2, trans, (w - sw) / 2 + sw, trans + sh);
		fistDrawable.draw(canvas);
	}
	
	public final void setPosition(int offset, float offsetScale) {
		this.offset = offset;
		// Maps offsetScale 0 to 1 onto a draw scale of 0.5 to 1; an offsetScale of 0.5 gives 0.75.
		this.scale = 0.5f + offsetScale / 2;
		invalidate();
	}

	@Override
	protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
		int s = fistDrawable.getIntrinsicWidth() >> 1;
		// The track is 4 px wide and centred on half the fist width: a 60 px fist gives x 28 to
		// 32.
		activeDrawable.setBounds(s - 2, 0, s + 2, h);	
		// A resize resets the handle to half size until the next setPosition.
		scale = 0.5f;
	}	

}
