package cn.talrebex.joy.swapface;

import android.view.View;
import android.widget.ImageView;

import cn.talrebex.joy.CanvasActivity;
import cn.talrebex.joy.ImageFragment;

import dasr.xs.pt.swdx.R;

public final class SwapFaceFragment extends ImageFragment {

	private ImageView switchButton = null;

	@Override
	public final View createCanvasView(){
		// The button is in the host's layout, so it is shown here and hidden again in onDestroyView().
		switchButton = (ImageView)getActivity().findViewById(R.id.btn_swtich);		
		switchButton.setVisibility(View.VISIBLE);
		switchButton.setOnClickListener(new SwapClickListener(this));
		canvasView = new SwapFaceView(getActivity());
		// The host from getActivity() is cast to CanvasActivity; any other host type throws
		// ClassCastException.
		canvasView.applyBitmap(((CanvasActivity)getActivity()).getSourceBitmap());		
		return canvasView;
	}

	@Override
	public final void onDestroyView(){
		super.onDestroyView();
		switchButton.setVisibility(View.GONE);
	}
}
