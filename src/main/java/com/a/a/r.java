package com.a.a;

import a.a.cb;
import a.a.d_2;
import a.a.dq;
import a.a.ep;
import a.a.eo;
import a.a.er;
import a.a.gq;
import a.a.gx;
import a.a.hb;
import a.a.he;
import a.a.hf;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;

final class r extends u{
	final q b;
  final Context a;
  r(q agent, Context context){
    b = agent;
    a = context;
  }
  @Override
  public final void a() {
    Context context = a.getApplicationContext();
    hb r = b.f;
    SharedPreferences spf = context.getSharedPreferences("umeng_general_config", 0);
    if (spf != null) {
      long lasttime = spf.getLong("a_start_time", 0);
      long currenttime = System.currentTimeMillis();
      boolean isNewSession = false;
      if ((lasttime != 0) && (currenttime - lasttime < a_2.n)) {
        ep.b("MobclickAgent", "onResume called before onPause");
        isNewSession = false;
      } else {
        lasttime = spf.getLong("a_end_time", 0);
        if ((currenttime - lasttime) > a_2.n) {
          isNewSession = true;
        }
      }
      if (isNewSession) {
        gq reporter = gq.a(context);

        String myinfo = eo.c(context);
        String mykey = a_2.a(context);
        long mytime = System.currentTimeMillis();

        if(null == mykey)
        	throw new RuntimeException("Appkey is null or empty, Please check AndroidManifest.xml");
        	StringBuilder s = new StringBuilder();
        s.append(mytime).append(mykey).append(myinfo);
        String id = er.a(s.toString());

        // Close out the previous session, if any, before starting a new one
        d_2 session = null;
        SharedPreferences mSpf = context.getSharedPreferences("umeng_general_config", 0);
        String sessionid = mSpf.getString("session_id", null);
        if (sessionid != null) {
          long start_time = mSpf.getLong("session_start_time", 0);
          long last_time = mSpf.getLong("session_end_time", 0);
          long duration = 0;
          if(last_time != 0){
            duration = last_time - start_time;
            if(Math.abs(duration) > 24 * 60 * 60 * 1000L){
              duration = 0;
            }
          }

          session = new d_2();
          session.a(sessionid);
          session.a(start_time);
          session.b(last_time);
          session.c(duration);

          double[] coordinates = a_2.a();
          if (coordinates != null) {
            cb location = new cb(coordinates[0], 
                coordinates[1],
                System.currentTimeMillis());

            if (session.k()) {
              session.a(location);
            } else {
              session.b(Arrays.asList(new cb[]{location}));
            }
          }

          dq error = he.a(context);
          if (error != null) {
            session.a(error);
          }

          List pagesInfo = hf.a(mSpf);
          if (pagesInfo != null && pagesInfo.size() > 0) {
            session.a(pagesInfo);
          }

          SharedPreferences.Editor editor = mSpf.edit();
          editor.remove("session_start_time");
          editor.remove("session_end_time");
          editor.remove("session_id");
          editor.remove("a_start_time");
          editor.remove("a_end_time");
          editor.putString("activities", "");
          editor.commit();
        }

        SharedPreferences.Editor editor = spf.edit();
        editor.putString("session_id", id);
        editor.putLong("session_start_time", System.currentTimeMillis());
        editor.putLong("session_end_time", 0);
        editor.commit();

        if (session != null) {
          reporter.a(session);
        } else {
          reporter.a((gx) null);
        }

        ep.a("MobclickAgent", "Start new session: " + id);
      } else {
        ep.a("MobclickAgent", "Extend current session: " + spf.getString("session_id", null));
      }

      SharedPreferences.Editor editor = spf.edit();
      editor.putLong("a_start_time", System.currentTimeMillis());
      editor.putLong("a_end_time", 0);
      editor.commit();

    }

    if (b.c != null) {
      p config = b.c;
    }
  }
}
