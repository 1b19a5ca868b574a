/*
 * Returns eo.f for the context stored at construction, ignoring the immediately argument.
 */
package com.a.a;

import a.a.eo;

import android.content.Context;

public final class n extends m {

	private Context a_4 = null;

	public n(Context context){
		a_4 = context;
	}

	@Override
	public final boolean a(boolean immediately){
		return eo.f(a_4);
	}
}
