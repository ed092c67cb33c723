/*
 * Adapter base class that keeps the items in its own list and notifies the view after each change.
 */
package com.valtavan.xinpantong.adapter3;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据列表，子类只实现 getView
 */
public abstract class ArrayAdapter<T> extends BaseAdapter {

    protected List<T> mItems = new ArrayList<T>();

    public ArrayAdapter() {
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when items move.
        return position;
    }

    public void setmItems(List<T> items) {
        // Copies the list, so later changes to the caller's list do not reach the adapter; a null
        // list throws.
        mItems = new ArrayList<T>(items);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        // Appends to the adapter's own copy, never to a list the caller passed in.
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void removeAll() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public void clear() {
        removeAll();
    }
}
