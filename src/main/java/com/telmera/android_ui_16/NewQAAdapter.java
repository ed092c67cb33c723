/*
 * Adapts a string array to list rows: setData swaps the array and tells the list to redraw, and
 * getView fills the t_name text of each recycled or newly inflated row with the string at that
 * position.
 */
package com.telmera.android_ui_16;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of the demo list: each string in a {@link R.layout#listitem} row.
 */
public class NewQAAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    /**
     * Starts as an empty array so the list shows zero rows before setData is called. Any array
     * passed in later must be non-null, because getCount reads its length.
     */
    private String[] mData = new String[0];

    public NewQAAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setData(String[] data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.length;
    }

    @Override
    public Object getItem(int position) {
        return mData[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row only when the list has no recycled row to reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.t_name)).setText(mData[position]);
        return convertView;
    }
}
