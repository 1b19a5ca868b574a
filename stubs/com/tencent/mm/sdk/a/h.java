// Stand-in for the chat app's share SDK: a media message (b description, d thumbnail, e image).
package com.tencent.mm.sdk.a;

public final class h {
	public String b;
	public byte[] d;
	public g e;
}
