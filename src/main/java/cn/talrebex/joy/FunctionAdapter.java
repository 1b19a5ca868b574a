package cn.talrebex.joy;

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

    public FunctionAdapter(FunctionActivity functionactivity)
    {
        super();
        activity = functionactivity;
    }

    /**
     * Must be called before the adapter is attached, because getCount and getView use items and
     * inflater, which are null until then.
     */
    public final void setItems(List list)
    {
        items = list;
        inflater = (LayoutInflater)activity.context.getSystemService("layout_inflater");
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int i)
    {
        return items.get(i);
    }

    public final long getItemId(int i)
    {
        // The item id is simply the position.
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        ViewHolder viewholder;
        // Rows are recycled. The holder caches the child lookups on the first inflate and is read
        // back from the tag after that.
        if(view == null)
        {
            view = inflater.inflate(R.layout.function_info, null);
            viewholder = new ViewHolder(this, (byte)0);
            viewholder.icon = (ImageView)view.findViewById(R.id.item_icon);
            viewholder.nameView = (TextView)view.findViewById(R.id.item_name);
            view.setTag(viewholder);
        } else
        {
            viewholder = (ViewHolder)view.getTag();
        }
        FunctionInfo functioninfo = (FunctionInfo)items.get(i);
        if(functioninfo != null)
        {
            viewholder.nameView.setText(functioninfo.getLabel());
            viewholder.icon.setImageResource(functioninfo.getIconRes());
        }
        return view;
    }

    private List items;
    private LayoutInflater inflater;
}
