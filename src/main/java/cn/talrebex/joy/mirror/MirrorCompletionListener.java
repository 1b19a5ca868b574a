package cn.talrebex.joy.mirror;

import android.media.MediaPlayer;

/**
 * Releases each one-shot player when its sound ends.
 */
final class MirrorCompletionListener implements
		MediaPlayer.OnCompletionListener {
	final MirrorView view;

	MirrorCompletionListener(MirrorView paramMirrorView) {
		this.view = paramMirrorView;
	}

	@Override
	public final void onCompletion(MediaPlayer paramMediaPlayer) {
		paramMediaPlayer.release();
	}
}
