// Stand-in for the analytics SDK's task: runs a() and logs what it throws.
package com.a.a;

import a.a.ep;

public abstract class u implements Runnable {

	public abstract void a();

	@Override
	public final void run() {
		try {
			a();
		} catch (Throwable e) {
			ep.b("MobclickAgent", "Exception in task", e);
		}
	}
}
