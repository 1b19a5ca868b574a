package cn.talrebex.joy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import dasr.xs.pt.swdx.R;

/**
 * A zoom bar: a track between two end buttons, the first asking for the maximum, the second for
 * 1.0. Subclasses lay the track out and turn drags into dispatchZoom calls.
 */
public abstract class ZoomControl extends ViewGroup implements View.OnClickListener {

	protected ImageView firstButton;
	protected ImageView secondButton;
	/** 0 for a vertical bar, 90 for a horizontal one. */
	protected int orientation;
	protected float zoom;
	protected float maxZoom;
	protected float minZoom;
	private ZoomListener zoomListener;

	public ZoomControl(Context context, AttributeSet attrs, boolean vertical) {
		super(context, attrs);
		orientation = vertical ? 0 : 90;
		firstButton = new ImageView(context);
		firstButton.setImageResource(R.drawable.zoom_max);
		secondButton = new ImageView(context);
		secondButton.setImageResource(R.drawable.zoom_min);
		firstButton.setOnClickListener(this);
		secondButton.setOnClickListener(this);
		addView(firstButton);
		addView(secondButton);
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
	}

	public void setMaxZoom(float maxZoom) {
		this.maxZoom = maxZoom;
	}

	public void setMinZoom(float minZoom) {
		this.minZoom = minZoom;
	}

	public void reset() {
		setZoom(minZoom);
	}

	public void setZoomListener(ZoomListener listener) {
		zoomListener = listener;
	}

	/**
	 * fraction is the handle's place on the track, 0 at its start for minZoom, 1 at its end for
	 * maxZoom.
	 */
	protected void dispatchZoom(double fraction) {
		zoom = Math.max(minZoom, Math.min(maxZoom, (float) (minZoom + fraction * (maxZoom - minZoom))));
		if (zoomListener != null) {
			zoomListener.onZoom(zoom);
		}
	}

	protected void finishDrag() {
		if (zoomListener != null) {
			zoomListener.onZoomAction(2);
		}
	}

	@Override
	public void onClick(View v) {
		int action = v == firstButton ? 0 : 1;
		setZoom(action == 0 ? maxZoom : 1.0F);
		if (zoomListener != null) {
			zoomListener.onZoomAction(action);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}
}
