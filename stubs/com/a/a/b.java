// Stand-in for the analytics SDK's feedback holder; only a field's type.
package com.a.a;

public final class b {
}
