package cn.talrebex.joy;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {

	final HorizontalListView view;
	
	HorizontalGestureListener(HorizontalListView horizontallistview) {
		super();
		view = horizontallistview;
	}

	/**
	 * Hit test in screen coordinates against the raw touch point, so the result does not depend on
	 * child offsets inside the list.
	 */
	private static boolean isTouchInside(MotionEvent motionevent, View view) {
		Rect rect = new Rect();
		int ai[] = new int[2];
		view.getLocationOnScreen(ai);
		int i = ai[0];
		int j = i + view.getWidth();
		int k = ai[1];
		rect.set(i, k, j, view.getHeight() + k);
		return rect.contains((int) motionevent.getRawX(),
				(int) motionevent.getRawY());
	}

	public final boolean onDown(MotionEvent motionevent) {
		return view.handleDown();
	}

	public final boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
		return view.handleFling(f);
	}

	public final void onLongPress(MotionEvent motionevent) {
		int childCount = view.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view1 = view.getChildAt(i);
			if (isTouchInside((MotionEvent) motionevent, view1)) {
				if (view.itemLongClickListener != null)
					view.itemLongClickListener.onItemLongClick(view, view1, (1 + (
							i + view.firstPosition)), view.adapter
							.getItemId(i + (view.firstPosition + 1)));
				break;
			}
		}
	}

	public final boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
		synchronized (view) {
			// The scroll distance accumulates under the view's lock and takes effect on the next
			// layout pass.
			view.scrollOffset += (int) f;
		}
		view.requestLayout();
		return true;
	}

	public final boolean onSingleTapConfirmed(MotionEvent motionevent) {
		for (int i = 0; i < view.getChildCount(); i++) {
			View view1 = view.getChildAt(i);
			// Only the first child containing the touch is reported, and a single tap fires both
			// click and selection.
			if (isTouchInside((MotionEvent) motionevent, view1)) {
				if (view.itemClickListener != null)
					view.itemClickListener
							.onItemClick(view, view1, 1 + (i + view.firstPosition), view.adapter
									.getItemId(1 + (i + view.firstPosition)));
				if (view.itemSelectedListener != null)
					view.itemSelectedListener
							.onItemSelected(
									view,
									view1,
									1 + (i + view.firstPosition),
									view.adapter
											.getItemId(1 + (i + view.firstPosition)));
				break;
			}
		}
		// The tap is consumed even when no child was hit.
		return true;
	}

}
