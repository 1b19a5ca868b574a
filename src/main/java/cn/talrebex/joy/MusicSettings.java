package cn.talrebex.joy;

import android.content.Context;

/**
 * The hit sound setting, "music_play" in "joy.preferences"; MirrorFragment writes it.
 */
public final class MusicSettings {

	public static boolean isMusicOn(Context context) {
		return context.getSharedPreferences("joy.preferences", Context.MODE_PRIVATE).getBoolean("music_play", true);
	}
}
