/*
 * Lets a single flag switch scrolling off. While it is false, both touch methods return false
 * before ScrollView sees the event, so touches go on to the children or to the parents instead.
 */
package cn.talrebex.joy.share.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A scroll view whose scrolling can be turned off.
 */
public class ScrollFrameBase extends ScrollView {

	private ScrollCallback listener = null;
	private boolean scrollEnabled = true;

	public ScrollFrameBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(ScrollCallback listener) {
		this.listener = listener;
	}

	public void setScrollEnabled(boolean enabled) {
		scrollEnabled = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The short-circuit keeps super from seeing any event while scrolling is off, so
		// ScrollView starts no drag of its own.
		return scrollEnabled && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return scrollEnabled && super.onTouchEvent(ev);
	}
}
