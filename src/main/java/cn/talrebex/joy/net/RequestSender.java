/*
 * Builds a URL from a Request's path plus "?query" when the query is non-empty, obtains bytes from
 * RequestThread, loadResponse for GET and registerClient for POST, and records 0 as the code read
 * by getLastCode.
 */
package cn.talrebex.joy.net;

import android.text.TextUtils;

public final class RequestSender {

	private int lastCode;

	public final byte[] sendGet(Request request) {
		byte[] bytes = null;
		String queryStr = request.buildQuery();
		// Example: path "/a" with query "x=1" gives "/a?x=1"; a null or empty query leaves "/a".
		String url = new StringBuilder(String.valueOf(request.getPath()))
				.append(TextUtils.isEmpty(queryStr) ? "" : ("?" + queryStr))
				.toString();
		bytes = RequestThread.loadResponse();
		lastCode = 0;
		return bytes;
	}

	public final byte[] sendPost(Request request) {
		byte[] bytes = null;
		String queryStr = request.buildQuery();
		String url = new StringBuilder(String.valueOf(request.getPath()))
				.append(TextUtils.isEmpty(queryStr) ? "" : ("?" + queryStr))
				.toString();
		bytes = RequestThread.registerClient();
		lastCode = 0;
		return bytes;
	}

	public final int getLastCode() {
		return this.lastCode;
	}

}
