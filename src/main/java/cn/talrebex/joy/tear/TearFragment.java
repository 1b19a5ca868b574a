package cn.talrebex.joy.tear;

import android.view.View;

import cn.talrebex.joy.CanvasActivity;
import cn.talrebex.joy.ImageFragment;

public final class TearFragment extends ImageFragment {
	@Override
	public final View createCanvasView(){
        // The host from getActivity() must be a CanvasActivity, or the cast throws.
        canvasView = new TearView(getActivity());
        canvasView.applyBitmap(((CanvasActivity)getActivity()).getSourceBitmap());
		return canvasView;
	}
}
