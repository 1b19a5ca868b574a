/*
 * Base for the share target activities in this package, giving subclasses an activity field
 * referring to themselves; onCreate adds nothing beyond the platform's.
 */
package cn.talrebex.joy.share.activity;

import android.app.Activity;
import android.os.Bundle;

import cn.talrebex.joy.ui.LoadingDialog;

public abstract class BaseSharePreviewActivity extends Activity {
	
	protected Activity activity = this;
	private LoadingDialog shareHelper = null;
	
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

}
