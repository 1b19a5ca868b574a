package cn.talrebex.joy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.talrebex.joy.mirror.MirrorFragment;
import cn.talrebex.joy.puzzle.GameMenu;
import cn.talrebex.joy.share.activity.ShareDisplayActivity;

import dasr.xs.pt.swdx.R;

/**
 * The tool canvas: the current tool's ImageFragment over the photo at FunctionActivity.imagePath,
 * the tool strip and the save, share, toggle and clean buttons.
 */
public class CanvasActivity extends FragmentActivity implements View.OnClickListener {

	Context context = null;
	View contentView = null;
	int currentIndex = 0;
	ToolAdapter toolAdapter = null;
	ImageFragment imageFragment = null;
	private TextView titleView = null;
	private View menuView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.canvas);
		titleView = (TextView) findViewById(R.id.canvas_title);
		contentView = findViewById(R.id.canvas_content);
		menuView = findViewById(R.id.canvas_menu);
		toolAdapter = new ToolAdapter(this);
		HorizontalListView toolList = (HorizontalListView) findViewById(R.id.tool_list);
		toolList.setAdapter(toolAdapter);
		toolList.setOnItemClickListener(new ToolItemClickListener(this));
		findViewById(R.id.btn_save).setOnClickListener(new SaveClickListener(this));
		findViewById(R.id.btn_toggle).setOnClickListener(new ToggleClickListener(this));
		findViewById(R.id.btn_clean).setOnClickListener(this);
		findViewById(R.id.btn_share).setOnClickListener(this);
		showTitle(R.string.hit);
		// The first tool waits for the content area's size, which getSourceBitmap scales to.
		contentView.post(new Runnable() {
			public void run() {
				switchFragment(new MirrorFragment());
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.a.a.g.a(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.a.a.g.b(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_clean) {
			imageFragment.getCanvasView().loadBitmap(getSourceBitmap());
		} else {
			// Share opens with the picture shown, saved first.
			imageFragment.saveImage();
			startActivity(new Intent(this, ShareDisplayActivity.class).putExtra(ShareDisplayActivity.EXTRA_IMAGE, PathUtil.lastSaved));
		}
	}

	public void showTitle(int resId) {
		titleView.setText(resId);
	}

	/**
	 * The photo at FunctionActivity.imagePath, scaled to the content area, as a mutable bitmap.
	 */
	public Bitmap getSourceBitmap() {
		int w = contentView.getWidth() > 0 ? contentView.getWidth() : MainActivity.screenWidth;
		int h = contentView.getHeight() > 0 ? contentView.getHeight() : MainActivity.screenHeight;
		return new PuzzleBoard(FunctionActivity.imagePath, w, h).getBitmap();
	}

	/**
	 * Shows fragment in the content area in place of the current one.
	 */
	public void switchFragment(ImageFragment fragment) {
		if (imageFragment != null) {
			imageFragment.releaseCanvas();
		}
		imageFragment = fragment;
		getSupportFragmentManager().beginTransaction().replace(R.id.canvas_content, fragment).commit();
		getSupportFragmentManager().executePendingTransactions();
		fragment.onShow();
	}

	/**
	 * Hides or shows the menu; content takes the room that the menu leaves.
	 */
	public void toggleView(View content) {
		menuView.setVisibility(menuView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		content.requestLayout();
	}

	/**
	 * Asks for the puzzle's difficulty; the dialog's button starts the puzzle.
	 */
	public static void startPuzzle(CanvasActivity activity) {
		MessageDialog dialog = new MessageDialog(activity);
		RadioGroup group = (RadioGroup) LayoutInflater.from(activity).inflate(R.layout.puzzle_difficulty, null);
		int[] ids = { R.id.tick_freq_high, R.id.tick_freq_mid, R.id.tick_freq_low };
		group.check(ids[GameMenu.getDifficulty(activity)]);
		group.setOnCheckedChangeListener(new TickFreqListener(activity, group));
		dialog.setTitle(R.string.puzzle_difficulties);
		dialog.setBodyView(group);
		dialog.setRightButton(new PuzzleStartListener(activity, dialog));
		dialog.show();
	}
}
