package cn.talrebex.joy;

import android.app.Activity;
import android.view.View;

/**
 * Base for screens that show one canvas view: setCanvasView keeps it and initViews shows it. No
 * content view is set on create, so a subclass may set its own first.
 */
public class BaseUIActivity extends Activity {

	private View canvasView = null;

	protected void setCanvasView(View view) {
		canvasView = view;
	}

	protected void initViews() {
		if (canvasView != null) {
			setContentView(canvasView);
		}
	}
}
