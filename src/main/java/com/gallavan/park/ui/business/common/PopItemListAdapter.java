/*
 * Backs a ListView of IPopItem entries. setItems copies the given elements into the adapter's own
 * list and refreshes the views, getView shows each item's getValue text, and getItemAt returns the
 * element itself. Each row reuses convertView together with a ViewHolder kept in its tag, so
 * findViewById runs only when a row is first inflated.
 */
package com.gallavan.park.ui.business.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallavan.park.R;
import com.gallavan.park.model.common.IPopItem;

import java.util.ArrayList;
import java.util.List;

public class PopItemListAdapter<T extends IPopItem> extends BaseAdapter
{
    private Context context;
    private List<T> items;

    public PopItemListAdapter(Context context)
    {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public void setItems(List<T> items)
    {
        // A null argument is ignored and leaves the current items and views unchanged. An empty
        // list clears all rows.
        if(items != null){
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // The first pass inflates the row and caches its TextView in the tag. Later passes reuse
        // the cached view and only replace the text.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_pop_choose_item, null);
            holder.text = convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.text.setText(items.get(position).getValue());
        return convertView;
    }

    static class ViewHolder{
        TextView text;
    }

    /**
     * Reads from the adapter's copy. A pos outside 0..getCount()-1 throws
     * IndexOutOfBoundsException.
     */
    public T getItemAt(int pos)
    {
        return items.get(pos);
    }
}
