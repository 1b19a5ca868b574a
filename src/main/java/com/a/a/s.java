/*
 * Task that, when run, calls q's d(Context) with the application context.
 */
package com.a.a;

import android.content.Context;

final class s extends u {
  final q b;
  final Context a;
  s(q agent, Context context){
    b = agent;
    a = context;
  }
	@Override
	public final void a() {
		b.d(a.getApplicationContext());
	}
}
