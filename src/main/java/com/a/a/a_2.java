/*
 * Static settings shared by the session code, plus lazily cached lookups. The two Context-taking
 * String getters and c(Context) fill a private cache on first use and return it afterwards, so a
 * null result is fetched again on the next call.
 */
package com.a.a;

import a.a.eo;

import android.content.Context;

public final class a_2 {

	public static int c; 
	public static int g;
	public static b f;
	public static String h;
	public static String i;
	private static String o = null;
	private static String p = null;
	public static String a_4 = null;
	public static String b = null;
	public static String d = "";
	public static String e = "";
	private static int[] r;
    private static double[] q = null;
    public static boolean j = true;
    public static boolean k = true;
    public static boolean l = true;
    public static boolean m = true;
    /**
     * Session gap in ms, 30 000; r treats a resume more than this long after the last recorded
     * pause as a new session.
     */
    public static long n = 30 * 1000L;

    public static String a(Context context) {
        if (o == null) {
            o = eo.j(context);
        }
        return o;
    }

    public static double[] a() {
      return q;
    }

    public static String b(Context context) {
        if (p == null) {
            p = eo.n(context);
        }
        return p;
    }

    public static int[]   c(Context context){
        if (null == r) {
        	// v.a(context) is called before v.a() is read, and the result is kept in r for later
        	// calls.
        	v.a(context);
        	r = v.a();
        }
        return r;
    }
}
