package cn.talrebex.joy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.GridView;

import dasr.xs.pt.swdx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of the six full-screen functions, on the photo at imagePath.
 */
public class FunctionActivity extends Activity {

	/** The chosen photo's file path. */
	public static String imagePath = null;

	Context context = null;
	// FunctionItemClickListener reads the function at a grid position from here.
	final int[] titleIds = { R.string.wrap, R.string.tear, R.string.puzzle_game, R.string.swapface,
			R.string.wave, R.string.isteam };
	private final int[] iconIds = { R.drawable.ic_wrap, R.drawable.ic_tear, R.drawable.ic_puzzle,
			R.drawable.ic_swapface, R.drawable.ic_wave, R.drawable.ic_isteam };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.function);
		List<FunctionInfo> items = new ArrayList<FunctionInfo>();
		for (int i = 0; i < titleIds.length; i++) {
			items.add(new FunctionInfo(this, iconIds[i], titleIds[i]));
		}
		FunctionAdapter adapter = new FunctionAdapter(this);
		adapter.setItems(items);
		GridView grid = (GridView) findViewById(R.id.function_grid);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new FunctionItemClickListener(this));
	}
}
