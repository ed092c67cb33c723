/*
 * Base list adapter that holds the inflate-or-reuse logic. Subclasses supply only a row layout id
 * and a binding step. getView inflates a row once, stores a ViewHolder in its tag, and on reuse
 * takes the holder back from the tag before calling getItemView.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valtavan.common.adapter.CustomerListAdapter;

/**
 * 列表适配器基类：子类给出行布局和绑定方法，行视图由 ViewHolder 缓存其子视图。
 */
public abstract class SimpleBaseAdapter<T> extends CustomerListAdapter<T> {

    public SimpleBaseAdapter(Context context) {
        super(context);
    }

    public abstract int getItemResource();

    public abstract View getItemView(int position, View convertView, ViewHolder holder);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row inflates and builds a holder. A recycled row reuses the holder in its
        // tag, so its child lookups are not repeated.
        if (convertView == null) {
            // attachToRoot is false because the list adds the row itself; an AdapterView refuses a
            // direct addView.
            convertView = mInflater.inflate(getItemResource(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Subclasses must set every field they use, because a recycled row still shows the
        // previous item's values.
        return getItemView(position, convertView, holder);
    }
}
