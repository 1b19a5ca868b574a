// Stand-in for the analytics SDK's crash callback.
package a.a;

public interface ha {
	void a(Throwable exception);
}
