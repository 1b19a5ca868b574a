/*
 * Share target opened for the share_renren button; it adds nothing to the base activity's
 * creation.
 */
package cn.talrebex.joy.share.activity;

import android.os.Bundle;

public class ShareRenRenActivity extends BaseSharePreviewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
