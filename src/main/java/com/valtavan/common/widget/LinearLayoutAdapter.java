package com.valtavan.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/**
 * Rows for a LinearLayoutListView: each item gets a fresh view of itemLayoutId, filled by render.
 */
public abstract class LinearLayoutAdapter<T> {
    protected Context context;
    private int itemLayoutId;
    private List<T> mObjects;

    public LinearLayoutAdapter(Context context, int itemLayoutId, List<T> mObjects) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
        this.mObjects = mObjects;
    }

    public int getCount() {
        return mObjects == null ? 0 : mObjects.size();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public View getView(int position, LinearLayoutListView parent) {
        View itemView = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
        render(getItem(position), position, itemView);
        return itemView;
    }

    protected abstract void render(T data, int position, View convertView);
}
