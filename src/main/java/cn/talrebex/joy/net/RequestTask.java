/*
 * Runs one Request off the main thread: doInBackground sends the first request through
 * RequestSender by its type, and onPostExecute reports the sender's last code to the
 * StatusListener. sender must be set before execution; listener may be null.
 */
package cn.talrebex.joy.net;

import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;

public final class RequestTask extends AsyncTask {
	public StatusListener listener;
	public RequestSender sender;
	/**
	 * Set by cancelRequest; isStopped treats it like AsyncTask's own cancellation.
	 */
	private boolean cancelled;

	private byte[] executeRequest(Request... requests) {
		// Only the first request is used, and the array must hold at least one element.
		Request request = requests[0];
		byte[] bytes = null;
		if (request != null) {
			try {
				if (!isStopped()) {
					if (request.getType() == 0) {
						bytes = this.sender.sendGet(request);
					} else if (request.getType() == 1) {
						bytes = this.sender.sendPost(request);
					}
					// A cancel arriving while the sender runs discards whatever bytes came back.
					if (isStopped()) {
						bytes = null;
					}
				}
			} catch (Exception e) {
			}
		}
		return bytes;
	}

	private boolean isStopped() {
		return this.cancelled || isCancelled();
	}

	protected final void onPreExecute() {
		super.onPreExecute();
	}

	public final void cancelRequest() {
		this.cancelled = true;
		cancel(true);
	}

	protected final void onPostExecute(Object result) {
		byte[] bytes = (byte[]) result;
		super.onPostExecute(bytes);
		// After a cancel no callback fires; a null result still reports the code.
		if (this.listener != null && !isStopped()) {
			if (bytes != null) {
				try {
					String responseText = new String(bytes, "UTF-8").trim();
					if (!(responseText.startsWith("{") && responseText
							.endsWith("}")) && responseText.startsWith("<html>")) {
						responseText.endsWith("</html>");
					}
				} catch (UnsupportedEncodingException e2) {
				}
			}
			this.listener.onResult(this.sender.getLastCode());
		}
	}

	protected final Object doInBackground(Object... params) {
		Request[] requests = (Request[]) params;
		return executeRequest(requests);
	}
}
