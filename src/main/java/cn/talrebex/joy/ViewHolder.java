package cn.talrebex.joy;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	ImageView icon;
	TextView nameView;
	final FunctionAdapter adapter;
	
	private ViewHolder(FunctionAdapter functionadapter) {
		super();
		adapter = functionadapter;
	}
	/**
	 * The byte argument is ignored; it only selects this package-visible constructor.
	 */
	ViewHolder(FunctionAdapter functionadapter, byte byte0) {
		this(functionadapter);
	}
}
