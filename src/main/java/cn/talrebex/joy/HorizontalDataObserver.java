/*
 * Keeps a HorizontalListView in step with its adapter. A data change resets the view's state while
 * holding its lock, and an invalidation calls reset. Both then redraw and request a new layout.
 */
package cn.talrebex.joy;

import android.database.DataSetObserver;

final class HorizontalDataObserver extends DataSetObserver {
	final HorizontalListView view;
	
	HorizontalDataObserver(HorizontalListView view) {
		this.view = view;
	}

	public final void onChanged() {
		synchronized (view) {
			view.resetState();
		}
		view.invalidate();
		view.requestLayout();
	}

	public final void onInvalidated() {
		view.reset();
		view.invalidate();
		view.requestLayout();
	}
}
