/*
 * Shows a string resource as a short toast in one call.
 */
package cn.talrebex.joy.ui;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {

	public static void show(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
