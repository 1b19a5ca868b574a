// Stand-in for the analytics SDK's event counter.
package a.a;

public interface gy {
	int a();
}
