// Stand-in for the analytics SDK's closed-session record.
package a.a;

import java.util.ArrayList;
import java.util.List;

public final class d_2 extends gx {
	public String a;
	public long b;
	public long c;
	public long d;
	public List e;
	public dq f;
	public List g;

	public final void a(String id) {
		a = id;
	}

	public final void a(long start) {
		b = start;
	}

	public final void b(long end) {
		c = end;
	}

	public final void c(long duration) {
		d = duration;
	}

	/** Whether locations are set. */
	public final boolean k() {
		return e != null;
	}

	public final void a(cb location) {
		e.add(location);
	}

	public final void b(List locations) {
		e = new ArrayList(locations);
	}

	public final void a(dq error) {
		f = error;
	}

	public final void a(List pages) {
		g = pages;
	}
}
