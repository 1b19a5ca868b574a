/*
 * Click handler that asks CanvasActivity to toggle its contentView.
 */
package cn.talrebex.joy;

import android.view.View;

// 收缩菜单监听器
final class ToggleClickListener implements View.OnClickListener {
    final CanvasActivity activity;

    ToggleClickListener(CanvasActivity activity) {
        this.activity = activity;
    }
    public final void onClick(View v) {
        activity.toggleView(activity.contentView);
    }
}
