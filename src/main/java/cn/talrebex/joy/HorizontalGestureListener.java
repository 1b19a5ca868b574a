/*
 * Turns GestureDetector callbacks into HorizontalListView actions. Down and fling are handed to
 * the view, and scrolling adds the horizontal distance to its scrollOffset and requests a layout.
 * Taps and long presses are hit-tested against each visible child, and the view's listeners are
 * told the adapter position.
 */
package cn.talrebex.joy;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {

	final HorizontalListView view;
	
	HorizontalGestureListener(HorizontalListView view) {
		this.view = view;
	}

	/**
	 * Screen coordinates are used on both sides, because getRawX and getRawY are screen-relative
	 * while a child's own left and top are parent-relative.
	 */
	private static boolean isTouchInside(MotionEvent event, View view) {
		Rect rect = new Rect();
		int location[] = new int[2];
		view.getLocationOnScreen(location);
		int left = location[0];
		int right = left + view.getWidth();
		int top = location[1];
		rect.set(left, top, right, view.getHeight() + top);
		return rect.contains((int) event.getRawX(),
				(int) event.getRawY());
	}

	public final boolean onDown(MotionEvent event) {
		return view.handleDown();
	}

	public final boolean onFling(MotionEvent down, MotionEvent event, float velocityX, float velocityY) {
		return view.handleFling(velocityX);
	}

	public final void onLongPress(MotionEvent event) {
		int childCount = view.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = view.getChildAt(i);
			if (isTouchInside(event, child)) {
				// The position is the child index plus firstPosition plus one: with firstPosition
				// 3, the child at index 2 reports position 6 and that position's item id.
				if (view.itemLongClickListener != null)
					view.itemLongClickListener.onItemLongClick(view, child, (1 + (
							i + view.firstPosition)), view.adapter
							.getItemId(i + (view.firstPosition + 1)));
				break;
			}
		}
	}

	public final boolean onScroll(MotionEvent down, MotionEvent event, float distanceX, float distanceY) {
		synchronized (view) {
			// Updated under the view's lock, the same lock HorizontalDataObserver holds while
			// resetting state.
			view.scrollOffset += (int) distanceX;
		}
		view.requestLayout();
		return true;
	}

	public final boolean onSingleTapConfirmed(MotionEvent event) {
		// Only the first child containing the point is reported, and the tap is consumed even when
		// no child is hit.
		for (int i = 0; i < view.getChildCount(); i++) {
			View child = view.getChildAt(i);
			if (isTouchInside(event, child)) {
				if (view.itemClickListener != null)
					view.itemClickListener
							.onItemClick(view, child, 1 + (i + view.firstPosition), view.adapter
									.getItemId(1 + (i + view.firstPosition)));
				if (view.itemSelectedListener != null)
					view.itemSelectedListener
							.onItemSelected(
									view,
									child,
									1 + (i + view.firstPosition),
									view.adapter
											.getItemId(1 + (i + view.firstPosition)));
				break;
			}
		}
		return true;
	}

}
