/*
 * Starts each MediaPlayer from MirrorView.playSound as soon as its asynchronous preparation
 * completes.
 */
package cn.talrebex.joy.mirror;

import android.media.MediaPlayer;

final class MirrorPreparedListener implements MediaPlayer.OnPreparedListener {
	final MirrorView view;

	MirrorPreparedListener(MirrorView view) {
		this.view = view;
	}

	@Override
	public final void onPrepared(MediaPlayer player) {
		player.start();
	}
}
