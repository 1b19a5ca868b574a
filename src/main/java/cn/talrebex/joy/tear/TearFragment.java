package cn.talrebex.joy.tear;

import android.view.View;

import cn.talrebex.joy.CanvasActivity;
import cn.talrebex.joy.ImageFragment;

public final class TearFragment extends ImageFragment {
	@Override
	public final View createCanvasView(){
        // The host from c() must be a CanvasActivity, or the cast throws.
        canvasView = new TearView(c());
        canvasView.applyBitmap(((CanvasActivity)c()).getBitmap());
		return canvasView;
	}
}
