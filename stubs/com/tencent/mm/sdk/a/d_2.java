// Stand-in for the chat app's share SDK: a send request (a transaction, b message, c_3 scene:
// 1 timeline, 0 friends).
package com.tencent.mm.sdk.a;

public final class d_2 {
	public String a;
	public h b;
	public int c_3;
}
