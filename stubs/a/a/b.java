// Stand-in for the analytics SDK's crash record.
package a.a;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class b extends dq {
	public final String a;
	public final long b;

	public b(Throwable exception) {
		StringWriter trace = new StringWriter();
		exception.printStackTrace(new PrintWriter(trace));
		a = trace.toString();
		b = System.currentTimeMillis();
	}
}
