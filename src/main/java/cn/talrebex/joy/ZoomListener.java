package cn.talrebex.joy;

/**
 * Told of a ZoomControl's zoom while dragging, and of its actions.
 */
public interface ZoomListener {

	void onZoom(float zoom);

	/**
	 * 0: the maximum was asked; 1: 1.0 was asked; any other: a drag ended.
	 */
	void onZoomAction(int action);
}
