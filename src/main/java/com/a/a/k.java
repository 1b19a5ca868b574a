/*
 * Returns true only when b.a() is strictly greater than the threshold given at construction.
 */
package com.a.a;

import a.a.gy;

public final class k extends m {

	private gy b;
	private final int a;
	public k(gy counter, int threshold) {
    this.a = threshold;
    this.b = counter;
  }
  @Override
  public final boolean a(boolean upload){
    return b.a() > a;
  }
}
