/*
 * Positive-button handler that saves the pending difficulty; -1, meaning nothing was loaded or
 * chosen, is stored as 0.
 */
package cn.talrebex.joy.puzzle;

import android.content.DialogInterface;

final class SaveDifficultyListener implements DialogInterface.OnClickListener {
	
	final GameMenu menu;
	
	SaveDifficultyListener(GameMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int i) {
		if (GameMenu.difficulty < 0) {
			GameMenu.difficulty = 0;
		}
		GameMenu.saveDifficulty(menu.appContext, GameMenu.difficulty);
	}
	
}
