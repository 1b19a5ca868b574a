/*
 * Supplies rows for a list or grid of FunctionInfo entries. setItems stores the list and gets the
 * inflater from the activity's context. getView inflates function_info rows, caches their icon and
 * label views in a ViewHolder tag, and fills them from the item at each position. setItems must
 * run before the adapter is queried, because getCount and getView read items and inflater
 * directly.
 */
package cn.talrebex.joy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dasr.xs.pt.swdx.R;

import java.util.List;

public final class FunctionAdapter
    extends BaseAdapter
{
	final FunctionActivity activity;

    public FunctionAdapter(FunctionActivity activity)
    {
        this.activity = activity;
    }

    public final void setItems(List list)
    {
        items = list;
        inflater = (LayoutInflater)activity.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int position)
    {
        return items.get(position);
    }

    public final long getItemId(int position)
    {
        // Ids are just positions, so position 3 has id 3.
        return position;
    }

    public final View getView(int position, View view, ViewGroup parent)
    {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so findViewById runs only once
        // per inflated row.
        if(view == null)
        {
            view = inflater.inflate(R.layout.function_info, null);
            holder = new ViewHolder(this);
            holder.icon = (ImageView)view.findViewById(R.id.item_icon);
            holder.nameView = (TextView)view.findViewById(R.id.item_name);
            view.setTag(holder);
        } else
        {
            holder = (ViewHolder)view.getTag();
        }
        FunctionInfo info = (FunctionInfo)items.get(position);
        // A null item leaves the row showing whatever the recycled view last held.
        if(info != null)
        {
            holder.nameView.setText(info.getLabel());
            holder.icon.setImageResource(info.getIconRes());
        }
        return view;
    }

    private List items;
    private LayoutInflater inflater;
}
