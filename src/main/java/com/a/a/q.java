/*
 * Keeps session bookkeeping around activity resume and pause, storing start and end times in the
 * umeng_general_config shared preferences. Resume, a(Context), and pause, b(Context), return early
 * on a null context, record the activity class name with e when a_2.j is set, initialise the
 * application-context fields once via c, then pass an r or s task to t.a. The s task ends by
 * calling d, which stamps the end times. The crash hook a(Throwable) runs d directly and commits
 * preferences. The page calls a(String) and b(String) record only when a_2.j is false.
 */
package com.a.a;

import a.a.ep;
import a.a.gq;
import a.a.gu;
import a.a.gv;
import a.a.ha;
import a.a.hb;
import a.a.hf;

import android.content.Context;
import android.content.SharedPreferences;

public final class q implements ha {
  private gv g;
  private gq h;
  private final com.a.a.a.b a_4 = new com.a.a.a.b(); 
  hb f = null;
  private boolean i = false;
  private Context b = null;
  private gu d = null;
  private hf e = null;
  p c;

  q() {
    d = new gu();
    e = new hf();
    f = new hb();
    d.a(this);
  }

  private void c(Context context) {
    if (!i) {
      b  = context.getApplicationContext();
      g = new gv(b);
      h = gq.a(b);
      i = true;
    }
  }

  final void d(Context context) {
    hb store = f;
    SharedPreferences spf = context.getSharedPreferences("umeng_general_config", 0);
    if (spf != null) {
      // A zero a_start_time means no resume was recorded; when a_2.j is set this is only logged
      // and no times are written, otherwise the end times are written anyway.
      if (spf.getLong("a_start_time", 0) == 0 && a_2.j) {
        ep.b("MobclickAgent", "onPause called before onResume");
      } else {
        long currenttime = System.currentTimeMillis();
        SharedPreferences.Editor editor = spf.edit();
        // Zeroing a_start_time marks the pause, so the next resume in r does not take the
        // resume-before-pause branch and instead compares against a_end_time.
        editor.putLong("a_start_time", 0);
        editor.putLong("a_end_time", currenttime);
        editor.putLong("session_end_time", currenttime);
        editor.commit();
      }
    }
    e.a(context);
    if (c != null) {
      p config = c;
    }
    h.a();	
  }

  final void a(Context context) {
    if (context == null) {
      ep.b("MobclickAgent", "unexpected null context in onResume");
      return;
    }
    if (a_2.j) {
      e.a(context.getClass().getName());
    }
    try {
      if (!i) {
        c(context);
      }
      t.a(new r(this, context));
    } catch (Exception e) {
      ep.b("MobclickAgent", "Exception occurred in Mobclick.onResume(). ", e);
    } 
  }

  final void a(String page) {
    if (!a_2.j) {
      try{
        e.a(page);
      }catch(Exception e){
        e.printStackTrace();
      }
    }
  }


  @Override
  public final void a(Throwable exception) {
    try {
      e.a();
      if (b != null) {
        if (exception != null && h != null) {
          h.b(new a.a.b(exception));
        }
        d(b);
        b.getSharedPreferences("umeng_general_config", 0).edit().commit();
      }
      t.a();
    } catch (Exception  e) {
      ep.a("MobclickAgent", "Exception in onAppCrash", e);
    }
  }


  final void b(Context context){
    if (context == null) {
      ep.b("MobclickAgent", "unexpected null context in onPause");
      return;
    } 

    if (a_2.j) {
      e.b(context.getClass().getName());
    }


    try {
      if (!i) {
        c(context);
      }
      t.a(new s(this, context));
    } catch (Exception e) {
      ep.b("MobclickAgent", "Exception occurred in Mobclick.onRause(). ", e);
    } 
  }

  final void b(String page) {
    if (!a_2.j) {
      try{
        e.b(page);
      }catch(Exception e){
        e.printStackTrace();
      }
    }
  }
}
