package cn.talrebex.joy.wave;

import android.view.View;

import cn.talrebex.joy.CanvasActivity;
import cn.talrebex.joy.ImageFragment;

public final class WaveFragment extends ImageFragment {
	@Override
	public final View createCanvasView(){
        // The host from c() must be a CanvasActivity, or the cast throws.
        canvasView = new WaveView(c());
        canvasView.applyBitmap(((CanvasActivity)c()).getBitmap());
		return canvasView;
	}
}
