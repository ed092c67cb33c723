/*
 * Generic base for RecyclerView adapters that keeps items in mObjects and offers list-style add,
 * remove and reload operations, each followed by a full notifyDataSetChanged. Creating and binding
 * view holders is left to subclasses. Constructors without a layout id store -1, and those without
 * a list start from an empty LinkedList.
 */
package com.valtavan.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.LinkedList;
import java.util.List;

/**
 * RecyclerView 基类
 */
public abstract class IRecyclerViewListAdapter<T> extends RecyclerView.Adapter {

    protected List<T> mObjects;
    protected LayoutInflater mInflater;
    private int itemLayoutId;
    protected Context context;

    public List<T> getmObjects() {
        return mObjects;
    }

    /**
     * Keeps the caller's list by reference, unlike reload.
     */
    public void setmObjects(List<T> mObjects) {
        this.mObjects = mObjects;
        notifyDataSetChanged();
    }

    public int getItemLayoutId() {
        return itemLayoutId;
    }

    public void setItemLayoutId(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

    public IRecyclerViewListAdapter(Context context) {
        this(context, -1, new LinkedList<T>());
    }

    public IRecyclerViewListAdapter(Context context, List<T> objects) {
        this(context, -1, objects);
    }

    public IRecyclerViewListAdapter(Context context, int itemLayoutId) {
        this(context, itemLayoutId, new LinkedList<T>());
    }

    public IRecyclerViewListAdapter(Context context, int itemLayoutId, List<T> objects) {
        this.itemLayoutId = itemLayoutId;
        mObjects = objects;
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void reset() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    /**
     * Copies objs into a new LinkedList, so later changes to the caller's list do not reach the
     * adapter.
     */
    public void reload(List<T> objs) {
        mObjects = new LinkedList<>(objs);
        notifyDataSetChanged();
    }

    public void add(T item) {
        mObjects.add(item);
        notifyDataSetChanged();
    }

    public void add(int position, T items) {
        mObjects.add(position, items);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        mObjects.addAll(items);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        mObjects.remove(item);
        notifyDataSetChanged();
    }

    public void removeAll(List<T> all) {
        mObjects.removeAll(all);
        notifyDataSetChanged();
    }

    /**
     * Returns 0 when mObjects is null.
     */
    public int getCount() {
        return (mObjects != null && mObjects.size() > 0) ? mObjects.size() : 0;
    }

    /**
     * Returns null for a position past the end; a negative position throws.
     */
    public T getItem(int position) {
        return position > mObjects.size() - 1 ? null : mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
