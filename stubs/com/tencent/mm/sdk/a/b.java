// Stand-in for the chat app's share SDK API: asks the device for the chat app's package and hands
// a share to that package's send activity.
package com.tencent.mm.sdk.a;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

public final class b {

	static final String PACKAGE = "com.tencent.mm";
	private final Context context;
	private String appId;

	b(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	private PackageInfo info() {
		try {
			return context.getPackageManager().getPackageInfo(PACKAGE, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** Registers the app id. */
	public final boolean a(String appId) {
		this.appId = appId;
		return true;
	}

	/** Whether the chat app is installed. */
	public final boolean a() {
		return info() != null;
	}

	/** The supported API level: the chat app's version code, 0 when it is missing. */
	public final int b() {
		PackageInfo info = info();
		return info == null ? 0 : info.versionCode;
	}

	/** Starts the chat app's send activity with the request's image; true when one started. */
	public final boolean a(d_2 req) {
		Intent intent = new Intent(Intent.ACTION_SEND).setPackage(PACKAGE).setType("image/*")
				.putExtra(Intent.EXTRA_TEXT, req.b.b)
				.putExtra("app_id", appId)
				.putExtra("transaction", req.a)
				.putExtra("scene", req.c_3)
				.putExtra("thumb_data", req.b.d)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (req.b.e != null) {
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(req.b.e.b)));
		}
		if (context.getPackageManager().resolveActivity(intent, 0) == null) {
			return false;
		}
		try {
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}
}
