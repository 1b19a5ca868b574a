/*
 * Adapts ZoomControl callbacks to MirrorFragment: onZoom goes to applyZoom, action 0 jumps to
 * defaultZoom, action 1 to 1.0, and other actions clear lastZoom so the next value counts as a
 * change.
 */
package cn.talrebex.joy.mirror;

import cn.talrebex.joy.ZoomListener;

final class MirrorZoomHandler implements ZoomListener {
	final MirrorFragment owner;

	MirrorZoomHandler(MirrorFragment owner) {
		this.owner = owner;
	}

	public final void onZoom(float zoom) {
		this.owner.applyZoom(zoom);
	}

	public final void onZoomAction(int action) {
		if (action == 0) {
			this.owner.applyZoom(this.owner.defaultZoom);
		} else if (action == 1) {
			this.owner.applyZoom(1.0F);
		} else {
			this.owner.lastZoom = -1.0F;
			if (this.owner.zoomState == 1)
				this.owner.zoomState = 2;
		}
	}
}
