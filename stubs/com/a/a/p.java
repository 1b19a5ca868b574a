// Stand-in for the analytics SDK's online config; the agent only holds it.
package com.a.a;

public final class p {
}
