/*
 * Caches one function_info row's icon and label views so that FunctionAdapter reuses them without
 * further lookups.
 */
package cn.talrebex.joy;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	ImageView icon;
	TextView nameView;
	final FunctionAdapter adapter;
	
	ViewHolder(FunctionAdapter adapter) {
		this.adapter = adapter;
	}
}
