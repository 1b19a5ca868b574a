/*
 * Stacks two children one view-height apart and moves between them by dragging vertically, with
 * the scroll clamped to 0..height. A move of more than 10 px is taken from the children. Each move
 * then shifts the scroll by the finger's travel. Release or cancel picks the nearer page and lets
 * the Scroller animate there, driven frame by frame from computeScroll. The listener hears
 * onScrollStart at the first move of a drag and onScrollEnd when the settling finishes.
 */
package cn.talrebex.joy.share.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two pages, one below the other, each the view's size: a vertical drag scrolls between them and
 * the release settles on the nearer page.
 */
public class ScrollLayoutView extends ViewGroup {

	private final Scroller scroller;
	private ScrollListener listener = null;
	private int page = 0;
	/**
	 * pageBefore is copied from page at the first move of each drag, so hasStateChanged compares
	 * the settled page with the page the drag began on.
	 */
	private int pageBefore = 0;
	private boolean dragging = false;
	private float lastY;

	public ScrollLayoutView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	public void setScrollListener(ScrollListener listener) {
		this.listener = listener;
	}

	public boolean isOnSecondPage() {
		return page == 1;
	}

	/** Whether the last scroll ended on another page than it started from. */
	public boolean hasStateChanged() {
		return page != pageBefore;
	}

	public boolean isScrolling() {
		return dragging || !scroller.isFinished();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The children are measured again at exactly this view's size, so each page fills it
		// whatever its layout params ask.
		measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount() && i < 2; i++) {
			// Child i starts i heights down. With a height of 800, the second child spans
			// 800..1600, which a scroll of getHeight() brings into view.
			getChildAt(i).layout(0, i * (b - t), r - l, (i + 1) * (b - t));
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = ev.getY();
		}
		// Only a vertical move of more than 10 px from the last down point steals the gesture.
		return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - lastY) > 10;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				dragging = true;
				pageBefore = page;
				if (listener != null) {
					listener.onScrollStart();
				}
			}
			// The travel is reversed: a finger moving up 30 px gives dy 30 and scrolls the content
			// up.
			int dy = (int) (lastY - ev.getY());
			lastY = ev.getY();
			scrollTo(0, Math.max(0, Math.min(getHeight(), getScrollY() + dy)));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				// Nearer page: with a height of 800, scrollY 401 gives 802 > 800, so page 1;
				// scrollY 400 stays on page 0.
				page = getScrollY() * 2 > getHeight() ? 1 : 0;
				scroller.startScroll(0, getScrollY(), 0, page * getHeight() - getScrollY());
				invalidate();
			}
			break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			// Each frame posts the next until the Scroller finishes. With no listener, the final
			// frame posts once more and the next call finds computeScrollOffset false.
			if (scroller.isFinished() && listener != null) {
				listener.onScrollEnd();
			} else {
				postInvalidate();
			}
		}
	}
}
