/*
 * Receives the code RequestTask takes from RequestSender.getLastCode when a request finishes
 * uncancelled.
 */
package cn.talrebex.joy.net;

public interface StatusListener {
	public void onResult(int code);
}
