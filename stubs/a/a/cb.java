// Stand-in for the analytics SDK's location record.
package a.a;

public final class cb {
	public final double a;
	public final double b;
	public final long c;

	public cb(double latitude, double longitude, long time) {
		a = latitude;
		b = longitude;
		c = time;
	}
}
