// Stand-in for the analytics SDK's upload policy base class.
package com.a.a;

public abstract class m {
	public abstract boolean a(boolean immediately);
}
