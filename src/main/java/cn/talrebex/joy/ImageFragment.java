/*
 * Base fragment that hosts a TouchCanvasView. onCreateView returns canvasView; redrawing starts in
 * onResume and stops in onPause or releaseCanvas. saveImage stamps the logo onto the canvas bitmap
 * and hands it to PathUtil. canvasView must be assigned before the fragment creates its view or
 * resumes.
 */
package cn.talrebex.joy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dasr.xs.pt.swdx.R;

public class ImageFragment extends Fragment {

    // 图片画布
	public TouchCanvasView canvasView = null;
	
	/**
	 * 获取画布
	 * @return 图片画布
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return createCanvasView();
	}

	/**
	 * Builds this fragment's view and sets canvasView.
	 */
	public View createCanvasView() {
		// Returns canvasView as it stands; this method does not create it.
		return canvasView;
	}

	/**
	 * Runs when CanvasActivity switches away from this fragment.
	 */
	public void releaseCanvas() {
		canvasView.stopRedraw();
	}

	/**
	 * Runs once the fragment shows in CanvasActivity.
	 */
	public void onShow() {
	}

	public final TouchCanvasView getCanvasView(){
		return canvasView;
	}
	
	/**
	 * 在画布图片右下角加上标志后保存
	 */
	public void saveImage(){
		Canvas canvas = new Canvas();
		// The logo is drawn into the canvas's own bitmap, so the mark stays on the live image;
		// Canvas.setBitmap needs a mutable bitmap.
		Bitmap b = canvasView.getBitmap();
		int w = b.getWidth();
		int h = b.getHeight();
		canvas.setBitmap(b);
		Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
		// The logo sits flush right, with its top 1.5 logo heights above the bottom: for an
		// 800x600 bitmap and a 100x40 logo it spans x 700 to 800 and y 540 to 580.
		canvas.drawBitmap(logo, w - logo.getWidth(), h - (int)((logo.getHeight()*1.5)), null);
		
		PathUtil.saveBitmap(getActivity(), b);
	}

    @Override
    public final void onResume() {
    	super.onResume();
    	canvasView.startRedraw();
    	com.a.a.g.a("MainScreen");  
    }
	
    @Override
    public final void onPause() {
    	super.onPause();
    	canvasView.stopRedraw();
    	com.a.a.g.b("MainScreen");  
    }
}
