/*
 * Reacts when ShareDisplayActivity's scroll layout stops scrolling. It shows or hides the rank
 * panel and the slide view and schedules message 2 on the activity's handler. It reads and writes
 * the activity's package-private fields directly.
 */
package cn.talrebex.joy.share.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.animation.AnimationUtils;

import cn.talrebex.joy.share.scrollview.ScrollListener;

import dasr.xs.pt.swdx.R;

final class ScrollStateListener implements ScrollListener {
	
	final ShareDisplayActivity activity;
	
	ScrollStateListener(ShareDisplayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onScrollStart() {
		if (activity.callback != null) {
			activity.scrollLayout.isOnSecondPage();
		}
	}
	
	@Override
	public final void onScrollEnd() {
		// First page: if the state changed, message 2 is sent at once without animation or 200 ms
		// later with it; the slide view is then hidden.
		if (!activity.scrollLayout.isOnSecondPage()) {
			if (activity.scrollLayout.hasStateChanged()) {
				if (!activity.useAnim) {
					activity.handler.removeMessages(2);
					activity.handler.sendEmptyMessage(2);
				} else {
					// The status bar height is measured only while it is not positive, as the top
					// of the visible window frame.
					if (activity.statusBarHeight <= 0) {
						Rect r = new Rect();
						activity.screenshotView.getWindowVisibleDisplayFrame(r);
						activity.statusBarHeight = r.top;
					}
					// Fills activity.location with the anchor's window position before message 2
					// is handled.
					activity.anchorView.getLocationInWindow(activity.location);
					// Removing first leaves a single pending message 2.
					activity.handler.removeMessages(2);
					activity.handler.sendEmptyMessageDelayed(2, 200);
				}
			}
			activity.slideView.setVisibility(View.INVISIBLE);
		} else {
			// Second page: the rank panel is hidden and the slide view is shown, with an animation
			// only when the state changed.
			activity.rankPanel.setVisibility(View.INVISIBLE);
			if (activity.scrollLayout.hasStateChanged()) {
				activity.slideView.setVisibility(View.VISIBLE);
				activity.slideView.startAnimation(AnimationUtils.loadAnimation(activity.hostActivity, R.anim.push_handler_anim));
			} else {
				activity.slideView.setVisibility(View.VISIBLE);
			}
		}
		if (activity.callback != null) {
			activity.scrollLayout.isOnSecondPage();
			activity.scrollLayout.hasStateChanged();
		}
	}
	
}
