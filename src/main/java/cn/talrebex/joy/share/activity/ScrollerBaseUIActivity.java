/*
 * Base activity whose parent scroll view starts with scrolling disabled and enables it 800 ms
 * after creation through message 0 on its handler. The back key closes the activity with a
 * downward or rightward exit animation, chosen by pushDownExit.
 */
package cn.talrebex.joy.share.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.talrebex.joy.BaseUIActivity;
import cn.talrebex.joy.share.scrollview.ScrollCallback;
import cn.talrebex.joy.share.scrollview.ScrollFrameBase;
import cn.talrebex.joy.share.scrollview.ScrollLinearLayout;

import dasr.xs.pt.swdx.R;

public class ScrollerBaseUIActivity extends BaseUIActivity implements Handler.Callback, ScrollCallback {

	/**
	 * Selects the push_down_acc exit animation instead of push_right_acc.
	 */
	protected boolean pushDownExit = false;

	protected ScrollLinearLayout scrollContainer = null;
	protected ScrollFrameBase parentScrollView = null;
	protected Handler handler = null;
	
	public final void setBackListener() {
		new BackClickListener(this);
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Drops any other queued message 0 before scrolling is enabled.
			handler.removeMessages(0);
			parentScrollView.setScrollEnabled(true);
			break;
		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
	
	@Override
	public void onBackPressed() {
		if (pushDownExit) {
			finish();
			// The exit animation is set right after finish so it applies to this transition.
			overridePendingTransition(0, R.anim.push_down_acc);
		} else {
			finish();
			overridePendingTransition(0, R.anim.push_right_acc);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parentScrollView = (ScrollFrameBase) findViewById(R.id.parent_scrollview);
		parentScrollView.setListener(this);
		parentScrollView.setScrollEnabled(false);
		scrollContainer.setVisibility(View.VISIBLE);
		scrollContainer.setContainer(parentScrollView);
		handler = new Handler(this);
		handler.sendEmptyMessageDelayed(0, 800);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the pending enable message so it is not handled after the activity is destroyed.
		handler.removeMessages(0);
	}

}
