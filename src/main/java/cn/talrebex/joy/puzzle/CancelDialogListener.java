/*
 * Handles the negative button of the difficulty dialog built by GameMenu; its click does nothing,
 * so the stored difficulty stays as it was.
 */
package cn.talrebex.joy.puzzle;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	
	final GameMenu menu;
	
	CancelDialogListener(GameMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int i) {
		
	}
	
}
