/*
 * Simple text-list adapter that gives every row the background resid. When resid is
 * text_noselected_bg, the row at selectedItemIndex gets the selected background and orange text
 * instead.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.louxun.brokerNew.R;

import java.util.List;

public class SelectedAdapter extends BaseAdapter{
	
	private Context mContext = null;
	private LayoutInflater mInflater = null;
	private List<String> mlist = null;
	private int resid;
	private int selectedItemIndex;

	/**
	 * Stores the index without notifyDataSetChanged, so the caller must refresh the list before
	 * the new highlight appears.
	 */
	public void setSelectedItemIndex(int selectedItemIndex) {
		this.selectedItemIndex = selectedItemIndex;
	}

	public SelectedAdapter(Context mContext, List<String> list, int resid,
			int selectedItemIndex) {
		super();
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
		this.mlist = list;
		this.resid = resid;
		this.selectedItemIndex = selectedItemIndex;
	}
	

	/**
	 * The content argument is not used, and selectedItemIndex stays at its default 0, so with
	 * text_noselected_bg the first row is highlighted.
	 */
	public SelectedAdapter(Context mContext, List<String> list, int resid,
			String content) {
		super();
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
		this.mlist = list;
		this.resid = resid;
	}

	@Override
	public int getCount() {
		return mlist != null ? mlist.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mlist != null ? mlist.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflating a new row on every call resets the text colour and background, so an earlier
		// highlight cannot remain on a row that is no longer selected.
		convertView = mInflater.inflate(R.layout.item_lv_text, null);
		Holder holder = new Holder();
		holder.tv = (TextView) convertView.findViewById(R.id.tvTitle);
		convertView.setTag(holder);
		if (mlist != null) {
			convertView.setBackgroundResource(resid);
			String str = mlist.get(position);
			holder.tv.setText(str);
			if(resid == R.drawable.text_noselected_bg){
				if(position == selectedItemIndex){
					convertView.setBackgroundResource(R.drawable.text_selected_bg);
					holder.tv.setTextColor(mContext.getResources().getColor(R.color.chengse));//橘色
				}
			}
		}
		return convertView;
	}

	class Holder{
		TextView tv = null;

		public TextView getTv() {
			return tv;
		}

		public void setTv(TextView tv) {
			this.tv = tv;
		}
	}
}
