/*
 * Scrolls a row of adapter views by keeping currentX, the distance scrolled from the start, and a
 * pending offset that is not yet laid out. handleDown and handleFling take gesture input: a down
 * stops the scroller, a fling hands the position to it. Each onLayout turns the scroller's
 * position or the pending offset into a shift dx. It then drops the children pushed off either
 * side, adds adapter views at both edges, and places every child from childrenLeft. While a fling
 * runs, or the position passed maxX, it posts another layout.
 */
package cn.talrebex.joy;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list laid out left to right that scrolls with a drag and a fling. Only the items that show are
 * children; child i is adapter item firstPosition + 1 + i.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	ListAdapter adapter;
	/** Adapter index of the item just left of the first child, -1 at the start. */
	int firstPosition;
	/** Adapter index of the item just right of the last child. */
	private int lastPosition;
	/** Scroll distance asked since the last layout, in pixels; positive scrolls to the right. */
	int scrollOffset;
	/**
	 * The position laid out last, in pixels from the start; it can pass maxX for one layout when
	 * the last item has just arrived.
	 */
	private int currentX;
	/**
	 * Integer.MAX_VALUE until the last item is added, then the largest scroll that still shows it:
	 * items 900 pixels wide in a 400 pixel list give 500.
	 */
	private int maxX;
	/**
	 * The first child's left edge in view coordinates; it goes negative as the list scrolls right.
	 */
	private int childrenLeft;

	OnItemClickListener itemClickListener;
	OnItemSelectedListener itemSelectedListener;
	OnItemLongClickListener itemLongClickListener;

	private final Scroller scroller;
	private final GestureDetector detector;
	private final DataSetObserver observer = new HorizontalDataObserver(this);

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		detector = new GestureDetector(context, new HorizontalGestureListener(this));
		init();
	}

	private void init() {
		firstPosition = -1;
		lastPosition = 0;
		scrollOffset = 0;
		currentX = 0;
		childrenLeft = 0;
		maxX = Integer.MAX_VALUE;
		// A fling still running would otherwise give the next layout an old position.
		scroller.forceFinished(true);
		removeAllViewsInLayout();
	}

	/** The items changed: the next layout makes them again where the list stands. */
	synchronized void resetState() {
		// The scroll position is carried over as a pending offset from 0, so the next layout adds
		// items from the start up to where the list stood.
		int x = currentX + scrollOffset;
		init();
		scrollOffset = x;
	}

	/** Back to the start, with no children. */
	synchronized void reset() {
		init();
	}

	boolean handleDown() {
		scroller.forceFinished(true);
		return true;
	}

	boolean handleFling(float velocityX) {
		synchronized (this) {
			// The velocity is negated because a finger moving left scrolls the list right; the
			// scroller is bounded to 0..maxX and now owns the position, so the pending offset is
			// dropped.
			scroller.fling(currentX + scrollOffset, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
			scrollOffset = 0;
		}
		requestLayout();
		return true;
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter listadapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
		}
		adapter = listadapter;
		adapter.registerDataSetObserver(observer);
		reset();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}

	@Override
	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		itemLongClickListener = listener;
	}

	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		itemSelectedListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Uses | and not ||, so the detector sees every event even when a child has handled it.
		return super.dispatchTouchEvent(ev) | detector.onTouchEvent(ev);
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		int nextX = scroller.computeScrollOffset() ? scroller.getCurrX() : currentX + scrollOffset;
		scrollOffset = 0;
		if (nextX <= 0) {
			nextX = 0;
			scroller.forceFinished(true);
		}
		if (nextX >= maxX) {
			nextX = maxX;
			scroller.forceFinished(true);
		}
		// Negative when scrolling right: a 30 pixel scroll from 100 to 130 moves every child 30
		// pixels left.
		int dx = currentX - nextX;
		// Removal and filling test the children at their old places plus dx, before childrenLeft
		// takes the shift.
		removeHiddenChildren(dx);
		fillList(dx);
		childrenLeft += dx;
		int x = childrenLeft;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		currentX = nextX;
		if (currentX > maxX) {
			// The last item came in with this layout: the next layout stops at the end.
			scrollOffset = maxX - currentX;
		}
		if (!scroller.isFinished() || currentX > maxX) {
			post(new LayoutRunnable(this));
		}
	}

	private void removeHiddenChildren(int dx) {
		View child = getChildAt(0);
		// The removed width moves childrenLeft right, so the children that stay keep their places.
		while (child != null && child.getRight() + dx <= 0) {
			childrenLeft += child.getMeasuredWidth();
			removeViewInLayout(child);
			firstPosition++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		while (child != null && child.getLeft() + dx >= getWidth()) {
			removeViewInLayout(child);
			lastPosition--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void fillList(int dx) {
		View last = getChildAt(getChildCount() - 1);
		int edge = last != null ? last.getRight() : 0;
		// Adds items on the right while the right edge, after the shift, is short of the list's
		// width.
		while (edge + dx < getWidth() && lastPosition < adapter.getCount()) {
			View child = addChild(lastPosition, -1);
			edge += child.getMeasuredWidth();
			if (lastPosition == adapter.getCount() - 1) {
				maxX = Math.max(0, currentX + edge - getWidth());
			}
			lastPosition++;
		}
		View first = getChildAt(0);
		edge = first != null ? first.getLeft() : 0;
		// Adds items on the left, down to adapter index 0, while the left edge, after the shift,
		// is still inside the list.
		while (edge + dx > 0 && firstPosition >= 0) {
			View child = addChild(firstPosition, 0);
			edge -= child.getMeasuredWidth();
			childrenLeft -= child.getMeasuredWidth();
			firstPosition--;
		}
	}

	private View addChild(int position, int index) {
		// No old view is passed, so every added item is a new view from the adapter.
		View child = adapter.getView(position, null, this);
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, index, params, true);
		// The width may grow up to the list's width, and the height is exactly the list's height.
		child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST), 0, params.width),
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
		return child;
	}
}
