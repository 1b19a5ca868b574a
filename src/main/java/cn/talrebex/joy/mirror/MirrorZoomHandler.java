package cn.talrebex.joy.mirror;

import cn.talrebex.joy.ZoomListener;

/**
 * Forwards ZoomControl events to MirrorFragment.applyZoom.
 */
final class MirrorZoomHandler implements ZoomListener {
	final MirrorFragment owner;

	private MirrorZoomHandler(MirrorFragment paramMirrorFragment) {
		this.owner = paramMirrorFragment;
	}

	MirrorZoomHandler(MirrorFragment paramMirrorFragment, byte paramByte) {
		this(paramMirrorFragment);
	}

	public final void onZoom(float paramFloat) {
		this.owner.applyZoom(paramFloat);
	}

	public final void onZoomAction(int paramInt) {
		// Action 0 jumps to the maximum, 1 to 1.0; any other clears lastZoom so the next value
		// differs.
		if (paramInt == 0) {
			this.owner.applyZoom(this.owner.defaultZoom);
		} else if (paramInt == 1) {
			this.owner.applyZoom(1.0F);
		} else {
			this.owner.lastZoom = -1.0F;
			if (this.owner.zoomState == 1)
				this.owner.zoomState = 2;
		}
	}
}
