// Stand-in for the analytics SDK's report state; the agent only builds it.
package a.a;

public final class hb {
}
