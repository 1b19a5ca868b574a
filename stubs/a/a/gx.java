// Stand-in for the analytics SDK's record base class.
package a.a;

public class gx {
}
