// Stand-in for the analytics SDK's config holder; the agent only builds it.
package com.a.a.a;

public final class b {
}
