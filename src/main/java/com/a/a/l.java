/*
 * Returns true once a full day, 86 400 000 ms, has passed since b.c.
 */
package com.a.a;

import a.a.hc;

public final class l extends m {

	private long a = 24*60*60*1000L;
	private hc b;
  public l(hc r) {
    b = r;
  }

  @Override
  public final boolean a(boolean immediately){
    return System.currentTimeMillis() - b.c >= a;
  }
}
