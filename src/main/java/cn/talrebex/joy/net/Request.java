/*
 * Base for network requests: subclasses set path and build a query string, and getType selects GET
 * (0) or POST (1) in RequestTask.
 */
package cn.talrebex.joy.net;

public abstract class Request {
	private int type;
	protected String path;

	public abstract String buildQuery();

	public final String getPath() {
		return this.path;
	}

	public final int getType() {
		return this.type;
	}
}
