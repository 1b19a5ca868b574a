/*
 * Fragment that shows the host activity's source bitmap in a PuzzleView and releases that view
 * together with the fragment's canvas.
 */
package cn.talrebex.joy.puzzle;

import android.view.View;

import cn.talrebex.joy.CanvasActivity;
import cn.talrebex.joy.ImageFragment;

public final class PuzzleFragment extends ImageFragment {

	/**
	 * 创建控制2D绘制的View对象
	 */
	@Override
	public final View createCanvasView() {
		canvasView = new PuzzleView(getActivity());
		// The hosting activity must be a CanvasActivity, or the cast fails.
		canvasView.applyBitmap(((CanvasActivity) getActivity()).getSourceBitmap());
		return canvasView;
	}

	/**
	 * 释放画布视图占用的资源
	 */
	@Override
	public final void releaseCanvas() {
		super.releaseCanvas();
		canvasView.release();
	}

}
