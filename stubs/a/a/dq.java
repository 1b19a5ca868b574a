// Stand-in for the analytics SDK's error record base class.
package a.a;

public class dq extends gx {
}
