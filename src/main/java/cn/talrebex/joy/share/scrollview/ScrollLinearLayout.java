/*
 * A LinearLayout that holds a reference to the ScrollFrameBase around it; the reference stays null
 * until setContainer is called.
 */
package cn.talrebex.joy.share.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The content of a ScrollFrameBase, knowing its container.
 */
public class ScrollLinearLayout extends LinearLayout {

	private ScrollFrameBase container = null;

	public ScrollLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setContainer(ScrollFrameBase container) {
		this.container = container;
	}
}
