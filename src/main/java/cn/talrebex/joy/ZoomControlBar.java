/*
 * Zoom slider control built on ZoomControl. onSizeChanged works out the track from the view height
 * and the button size. onLayout places the two buttons at the ends and the ZoomSlider between
 * them. dispatchTouchEvent turns the finger's offset along the track into a 0 to 1 fraction for
 * dispatchZoom. setZoom moves the slider to match a zoom set from outside.
 */
package cn.talrebex.joy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ZoomControlBar extends ZoomControl {
	/**
	 * Computed once, when the class initializes, from MainActivity.density at that moment; at
	 * density 2 they are 20, 24 and 12 px.
	 */
	private static final int TOUCH_SLOP        = dpToPx(10);
	private static final int GAP               = dpToPx(12);
	private static final int STEP_THRESHOLD    = dpToPx(6);

	private        int length;
	private        int trackLength;
	private        int buttonWidth;
	private        int buttonHeight;
	private        int margin;
	private        int handleHeight;

	private        int position              = 0;
	private        int lastPosition          = 0;
	private        boolean dragging;
	
	private ZoomSlider zoomView;

	public ZoomControlBar(Context context, AttributeSet attrs) {
		super(context, attrs, true);
		zoomView = new ZoomSlider(context, attrs);
		addView(zoomView);
		zoomView.setVisibility(View.VISIBLE);
	}

	private static int dpToPx(int dp) {
		return Math.round(MainActivity.density * dp);
	}

	@Override
	public final void setZoom(float zoom) {
		super.setZoom(zoom);
		// With position at -1, the next drag begins once the touch is at least TOUCH_SLOP into the
		// track, and lastPosition at -1 lets that first step dispatch.
		position     = -1;
		lastPosition = position;
		// The offset is proportional to zoom: trackLength 416, zoom 2 and maxZoom 4 give offset
		// 208 and a fist scale of 0.75.
		zoomView.setPosition((int) ((double) trackLength * this.zoom / maxZoom), this.zoom / maxZoom);
		requestLayout();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int     action     = ev.getAction();
		boolean handled    = false;

		// A disabled bar consumes nothing.
		if (!isEnabled()) {
			return handled;
		}

		// length stays 0 until onSizeChanged runs, and until then touches are not consumed.
		if (length != 0) {
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				// No break: a down event is also processed as a move, after the drag flag is
				// cleared.
				dragging = false;
				// 按下后按移动继续处理

			case MotionEvent.ACTION_MOVE:
				int y = (int) ev.getY();
				int h;
				// For orientation 90 the offset counts up from the bottom end; otherwise it counts
				// down from the top. In both cases it starts after the button margin.
				if (orientation == 90) {
					h = length - margin - y;
				} else {
					h = y - margin;
				}
				if (h < 0) {
					h = 0;
				}
				// Clamps the offset to 0..trackLength.
				if (h > trackLength) {
					h = trackLength;
				}
				// Until the finger moves more than TOUCH_SLOP from the current position, the touch
				// changes nothing.
				if (!dragging) {
					int dist = position - h;
					if (dist > TOUCH_SLOP || dist < -TOUCH_SLOP) {
						dragging = true;
					}
				}
				if (dragging) {
					position = h;
					// Zoom is dispatched only after the handle moves more than STEP_THRESHOLD
					// since the last dispatch; with trackLength 400, position 200 sends 0.5.
					if (lastPosition - position > STEP_THRESHOLD || lastPosition - position < - STEP_THRESHOLD) {
						dispatchZoom(1.0 * position / trackLength);
						lastPosition = position;
						zoomView.setPosition(position, (float) position / (float) trackLength);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				// Up, cancel and outside events all end the drag through the inherited finishDrag.
				finishDrag();
				break;
			}
			handled = true;
		}

		return handled;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Nothing is positioned until maxZoom is non-zero.
		if (maxZoom == 0) {
			return;
		}

		// Buttons are inset by a quarter of the fist width; a 60 px fist gives 15 px.
		int midLeft  = zoomView.getFistWidth() >> 2;
		
		int        hh         = b - t;

		// Orientation 90 puts the first button at the left edge and the second at the right, both
		// at full height. Otherwise the second sits at the top and the first at the bottom.
		if (orientation == 90) {
			firstButton.layout(0,                        0, buttonWidth,             hh);
			secondButton.layout(length - buttonWidth, 0,length, hh);
		} else {
			secondButton.layout(midLeft, 0, midLeft + buttonWidth,0 + buttonHeight);
			firstButton.layout(midLeft, hh - buttonHeight, midLeft + buttonWidth, hh);
		}
		
		handleHeight = zoomView.getFistHeight();
		// The slider spans exactly the track, from margin to margin plus trackLength, and is as
		// wide as the fist drawable.
		zoomView.layout(0, margin, zoomView.getFistWidth(), margin + trackLength);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// length is the view height because the track runs vertically. Example: height 600,
		// button height 80 and GAP 12 give margin 92 and trackLength 416.
		length       = h;
		// Reads firstButton's measured size, so that button must already be measured; onLayout
		// uses these sizes for both buttons.
		buttonWidth  = firstButton.getMeasuredWidth();
		buttonHeight = firstButton.getMeasuredHeight();
		margin = buttonHeight + GAP;
		trackLength = length - margin * 2;
	}

}
