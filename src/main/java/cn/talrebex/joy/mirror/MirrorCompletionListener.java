/*
 * Releases each MediaPlayer created by MirrorView.playSound once its clip has played to the end.
 */
package cn.talrebex.joy.mirror;

import android.media.MediaPlayer;

final class MirrorCompletionListener implements
		MediaPlayer.OnCompletionListener {
	final MirrorView view;

	MirrorCompletionListener(MirrorView view) {
		this.view = view;
	}

	@Override
	public final void onCompletion(MediaPlayer player) {
		player.release();
	}
}
