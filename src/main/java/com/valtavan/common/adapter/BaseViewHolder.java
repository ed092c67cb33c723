/*
 * Wraps a RecyclerView row and caches its child views in a SparseArray keyed by view id, so
 * getView calls findViewById once per found view and later calls reuse it. Each setter fetches a
 * view through getView, changes one property and returns this, so calls can be chained.
 */
package com.valtavan.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder for RecyclerViewBaseAdapter. Child views are looked up once and cached by id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views;
    /**
     * Set through setAdapter, which also returns this for chaining.
     */
    private RecyclerViewBaseAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
        this.views = new SparseArray<View>();
    }

    public BaseViewHolder setAdapter(RecyclerViewBaseAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    /**
     * The cast is unchecked: asking for the wrong view type fails with ClassCastException where
     * the result is used, not here.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A view that is not found is stored as null, which the next call treats as a miss and
            // looks up again.
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        // Works only when the id belongs to a TextView; any other view makes this assignment throw
        // ClassCastException.
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * false makes the view INVISIBLE, so it keeps its space in the row.
     */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setTag(int viewId, Object tag) {
        View view = getView(viewId);
        view.setTag(tag);
        return this;
    }
}
