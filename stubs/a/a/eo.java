// Stand-in for the analytics SDK's device and manifest helper (the SDK itself is not available).
package a.a;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public final class eo {

	private static String meta(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** The app key, from the manifest's meta-data UMENG_APPKEY. */
	public static String j(Context context) {
		return meta(context, "UMENG_APPKEY");
	}

	/** The channel, from the manifest's meta-data UMENG_CHANNEL. */
	public static String n(Context context) {
		return meta(context, "UMENG_CHANNEL");
	}

	/** A string that names the device. */
	public static String c(Context context) {
		return Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE;
	}

	/** Whether the active network is Wi-Fi. */
	public static boolean f(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
