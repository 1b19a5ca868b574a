/*
 * Supplies the tool strip's items from two parallel arrays, one text view per index with its icon
 * above the title. select stores an index and notifies the observers, so the list draws its items
 * again with the new mark.
 */
package cn.talrebex.joy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dasr.xs.pt.swdx.R;

/**
 * The six tools of CanvasActivity's strip, in ToolItemClickListener's order; the selected one is
 * marked.
 */
public final class ToolAdapter extends BaseAdapter {

	/**
	 * TITLES and ICONS must keep the same length and order; getCount reads only TITLES.
	 */
	private static final int[] TITLES = { R.string.hit, R.string.wrap, R.string.tear, R.string.swapface,
			R.string.wave, R.string.puzzle_game };
	private static final int[] ICONS = { R.drawable.ic_hit, R.drawable.ic_wrap, R.drawable.ic_tear,
			R.drawable.ic_swapface, R.drawable.ic_wave, R.drawable.ic_puzzle };

	private final CanvasActivity activity;
	/**
	 * Starts at 0, the hit tool that CanvasActivity shows first.
	 */
	private int selected = 0;

	public ToolAdapter(CanvasActivity canvasactivity) {
		activity = canvasactivity;
	}

	public final void select(int i) {
		selected = i;
		notifyDataSetChanged();
	}

	public final int getCount() {
		return TITLES.length;
	}

	public final Object getItem(int i) {
		return activity.getString(TITLES[i]);
	}

	public final long getItemId(int i) {
		return (long) i;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		TextView item = (TextView) (view != null ? view
				: LayoutInflater.from(activity).inflate(R.layout.tool_item, viewgroup, false));
		item.setText(TITLES[i]);
		item.setCompoundDrawablesWithIntrinsicBounds(0, ICONS[i], 0, 0);
		// Resource 0 removes the background, so a reused view loses an old mark.
		item.setBackgroundResource(i == selected ? R.color.tool_selected : 0);
		return item;
	}
}
