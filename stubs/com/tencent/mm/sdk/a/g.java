// Stand-in for the chat app's share SDK: an image object, b being its file path.
package com.tencent.mm.sdk.a;

public final class g {
	public String b;
}
