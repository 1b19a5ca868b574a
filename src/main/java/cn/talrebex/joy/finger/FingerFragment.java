/*
 * Supplies this fragment's canvas: a FingerView started on the source bitmap of the host, which
 * must be a CanvasActivity for the cast to succeed.
 */
package cn.talrebex.joy.finger;

import android.view.View;

import cn.talrebex.joy.CanvasActivity;
import cn.talrebex.joy.ImageFragment;

public final class FingerFragment extends ImageFragment {

	@Override
	public final View createCanvasView() {
		canvasView = new FingerView(getActivity());
		canvasView.applyBitmap(((CanvasActivity) getActivity()).getSourceBitmap());
		return canvasView;
	}
}
