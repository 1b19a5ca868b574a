package cn.talrebex.joy.ui;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinner shown while the share screens load.
 */
public final class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
	}
}
