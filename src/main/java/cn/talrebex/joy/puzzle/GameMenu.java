/*
 * Menu screen of the puzzle that starts a game and lets the player pick a difficulty. The
 * difficulty is kept under key "type" in the private preferences file "menu.preferences". The
 * static difficulty field holds the dialog's pending choice between a row tap and the positive
 * button, and the dialog listeners read and write it. PuzzleView reads the stored value through
 * getDifficulty when it is built.
 */
package cn.talrebex.joy.puzzle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import dasr.xs.pt.swdx.R;

public class GameMenu extends Activity {

	Context appContext = null;
	/**
	 * Shared with the dialog listeners; -1 means no value has been loaded or chosen yet.
	 */
	public static int difficulty = -1;
	
	public static int getDifficulty(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("menu.preferences", Context.MODE_PRIVATE);
		// Defaults to 1, the second of the three choices, when nothing has been saved.
		return prefs.getInt("type", 1);
	}
	
	public static void saveDifficulty(Context context, int diff) {
		SharedPreferences prefs = context.getSharedPreferences("menu.preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt("type", diff);
		// commit writes synchronously; its boolean result is ignored here.
		edit.commit();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.puzzle_menu);
		appContext = this.getBaseContext();
	}
	
	public void newGameOnClick(View view) {
		Intent intent=new Intent(GameMenu.this, PuzzleGame.class);
		startActivity(intent);
	}

	public void difficultiesOnClick(View view) {
		// Loads the stored value so the dialog opens with it checked, and confirming without a tap
		// saves it again.
		difficulty = getDifficulty(this);
		String[] choices={appContext.getString(R.string.puzzle_easy), appContext.getString(R.string.puzzle_meduim), appContext.getString(R.string.puzzle_high)};
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle(R.string.puzzle_difficulties);
		// The stored index is used directly as the checked row, so the order of choices defines
		// what each number means.
		builder.setSingleChoiceItems(choices, difficulty, new DifficultyChoiceListener(this));
		builder.setPositiveButton(R.string.yes, new SaveDifficultyListener(this));
		builder.setNegativeButton(R.string.no, new CancelDialogListener(this));
		AlertDialog  dialog = builder.create();
		dialog.show();	
	}
	
}
