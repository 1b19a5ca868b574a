/*
 * Click handler that routes a view click to the activity's onBackPressed, so the click exits with
 * the same animation as the back key.
 */
package cn.talrebex.joy.share.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	
	final ScrollerBaseUIActivity activity;
	
	BackClickListener(ScrollerBaseUIActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
	
}
