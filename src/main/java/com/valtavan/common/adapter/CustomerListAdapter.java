/*
 * Holds the items behind an Android list view and calls notifyDataSetChanged after every mutation
 * so the view redraws. Subclasses supply getView and use mObjects and mInflater, which the
 * four-argument constructor sets up. The other constructors delegate to it, passing -1 as the
 * layout id and/or a new empty LinkedList. Item ids are simply positions.
 */
package com.valtavan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 *  列表自定义适配器
 * */
public abstract class CustomerListAdapter<T> extends BaseAdapter {
	protected List<T> mObjects;
	/**
	 * Kept for subclasses; it is -1 when a constructor without a layout id is used.
	 */
	private int itemLayoutId;
	protected LayoutInflater mInflater;
	protected Context context;
	
	public List<T> getmObjects() {
		return mObjects;
	}

	/**
	 * Keeps the caller's list itself, so later edits to that list appear in the adapter but redraw
	 * only after another notify.
	 */
	public void setmObjects(List<T> mObjects) {
		this.mObjects = mObjects;
		this.notifyDataSetChanged();
	}

	public int getItemLayoutId() {
		return itemLayoutId;
	}

	public void setItemLayoutId(int itemLayoutId) {
		this.itemLayoutId = itemLayoutId;
	}
	
	public CustomerListAdapter(Context context){
		this(context, -1, new LinkedList<T>());
	}

	public CustomerListAdapter(Context context, List<T> mObjects) {
		this(context, -1, mObjects);
	}

	public CustomerListAdapter(Context context, int layoutid) {
		this(context, layoutid, new LinkedList<T>());
	}

	public CustomerListAdapter(Context context, int layoutid, List<T> mObjects) {
		this.itemLayoutId = layoutid;
		this.mObjects = mObjects;
		mInflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void reset() {
		// Clears in place, so a list handed in through setmObjects or a constructor is emptied for
		// its caller as well.
		this.mObjects.clear();
		notifyDataSetChanged();
	}

	public void reload(List<T> list) {
		// Copies the argument, unlike setmObjects, so later edits to the caller's list do not
		// reach the adapter.
		this.mObjects = new LinkedList<T>(list);
		notifyDataSetChanged();
	}

	/**
	 * @param object
	 * 增加一条
	 * */
	public void add(T object) {
		this.mObjects.add(object);
		notifyDataSetChanged();
	}

	/**
	 * @param i 位置
	 * @param object
	 * 在指定位置增加一项
	 * */
	public void add(int i, T object) {
		this.mObjects.add(i, object);
		notifyDataSetChanged();
	}

	/**
	 * @param items
	 * 在列表后面加多项
	 * */
	public void addAll(List<T> items) {
		this.mObjects.addAll(items);
		notifyDataSetChanged();
	}

	/**
	 * @param object
	 * 删除一项数据
	 * */
	public void remove(T object) {
		// List.remove drops only the first element equal to object.
		this.mObjects.remove(object);
		notifyDataSetChanged();
	}

	/**
	 * @param items
	 * 删除多项数据
	 * */
	public void removeAll(List<T> items) {
		this.mObjects.removeAll(items);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {		
		// Guards against a null list, which counts as 0 rows.
		return mObjects != null && mObjects.size() > 0 ? mObjects.size() : 0;
	}

	@Override
	public T getItem(int position) {		
		// A position past the end gives null rather than throwing; a negative position still
		// reaches get and throws.
		return position > mObjects.size() - 1 ? null : mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
