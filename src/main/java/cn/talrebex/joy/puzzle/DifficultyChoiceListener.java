/*
 * Records the row tapped in the difficulty dialog in the static GameMenu.difficulty without saving
 * it; SaveDifficultyListener stores it later.
 */
package cn.talrebex.joy.puzzle;

import android.content.DialogInterface;

final class DifficultyChoiceListener implements DialogInterface.OnClickListener {
	
	final GameMenu menu;
	
	DifficultyChoiceListener(GameMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int i) {
		// i is the row index, 0 to 2, in the order of the choices array in GameMenu.
		GameMenu.difficulty = i;
	}
	
}
