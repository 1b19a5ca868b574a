/*
 * Returns true once b ms have passed since c.c; requested intervals under 10 000 ms are raised to
 * 10 000.
 */
package com.a.a;

import a.a.hc;

public final class j extends m {
	private long b;
	private hc c;
	private long a = 10 * 1000L; 

	public j(hc startRecord, long interval) {
		this.c = startRecord;
		if (interval < a) {
			interval = a;
		}
		this.b = interval;
	}
	@Override
	public final boolean a(boolean immediately){
		return System.currentTimeMillis() - c.c >= b;
	}
}
