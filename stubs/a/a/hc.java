// Stand-in for the analytics SDK's upload record: c is the time of the last upload.
package a.a;

public class hc {
	public long c;
}
