/*
 * Launches the feature screen that matches a tapped entry in FunctionActivity's list. onItemClick
 * looks up the title string id for the position in activity.titleIds. It then starts the activity
 * mapped to that id with an explicit Intent from FunctionActivity.
 */
package cn.talrebex.joy;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.talrebex.joy.finger.FingerActivity;
import cn.talrebex.joy.isteam.IsteamActivity;
import cn.talrebex.joy.puzzle.GameMenu;
import cn.talrebex.joy.swapface.SwapFaceActivity;
import cn.talrebex.joy.tear.TearActivity;
import cn.talrebex.joy.wave.WaveActivity;

import dasr.xs.pt.swdx.R;

final class FunctionItemClickListener implements AdapterView.OnItemClickListener {
	final FunctionActivity activity;
	
	FunctionItemClickListener(FunctionActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Dispatches on the title string id at the tapped position. This assumes list position
		// lines up with titleIds[position]. Ids with no case do nothing.
		switch (activity.titleIds[position]) {
		// Each case only starts its target activity; nothing here finishes FunctionActivity.
		case R.string.wrap:
			activity.startActivity(new Intent(activity, FingerActivity.class));
			break;

		case R.string.tear:
			activity.startActivity(new Intent(activity, TearActivity.class));
			break;

		case R.string.puzzle_game:
			activity.startActivity(new Intent(activity, GameMenu.class));
			break;

		case R.string.swapface:
			activity.startActivity(new Intent(activity, SwapFaceActivity.class));
			break;

		case R.string.wave:
			activity.startActivity(new Intent(activity, WaveActivity.class));
			break;

		case R.string.isteam:
			activity.startActivity(new Intent(activity, IsteamActivity.class));
			break;

		}
	}

}
