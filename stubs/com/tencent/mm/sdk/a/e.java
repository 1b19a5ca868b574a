// Stand-in for the chat app's share SDK (not available): the factory of its API.
package com.tencent.mm.sdk.a;

import android.content.Context;

public final class e {

	public static b a(Context context, String appId) {
		return new b(context, appId);
	}
}
