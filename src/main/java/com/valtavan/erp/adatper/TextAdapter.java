/*
 * Shows a list of strings, each in a freshly inflated row drawn over the given background
 * resource. The row at selectedItemIndex gets the chengse text color and, if the background is
 * text_noselected_bg, the text_selected_bg drawable instead.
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

public class TextAdapter extends BaseAdapter {
    /**
     * 上下文
     */
    private Context mContext = null;

    /**
     * LayoutInflater
     */
    private LayoutInflater mInflater = null;
    private List<String> mlist = null;
    /**
     * Background drawable applied to every row before the selection check.
     */
    private int resid;

    public TextAdapter(Context mContext, List<String> mlist,int resid) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.mlist = mlist;
        this.resid = resid;
    }
    
    /**
     * Starts at 0, so the first row is drawn as selected until another index is set.
     */
    private int selectedItemIndex;
	/**
	 * Does not refresh the list; call notifyDataSetChanged afterwards to redraw.
	 */
	public void setSelectedItemIndex(int selectedItemIndex) {
		this.selectedItemIndex = selectedItemIndex;
	}

    @Override
    public int getCount() {
        return (mlist != null) ? mlist.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (mlist != null) ? mlist.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every row is rebuilt from scratch and no color or background
        // carries over from a previous item.
        final View view = mInflater.inflate(R.layout.item_lv_text, null);
        final Holder holder = new Holder();
        holder.tv = (TextView) view.findViewById(R.id.tvTitle);
        view.setTag(holder);
        if (mlist != null) {
        	view.setBackgroundResource(resid);
            String item = mlist.get(position);
            holder.tv.setText(item);
            if(position==selectedItemIndex){
            	holder.tv.setTextColor(mContext.getResources().getColor(R.color.chengse));
            	// The selected background swap applies only to this one unselected drawable; any
            	// other resid keeps its background and only the text color changes.
            	if(resid ==R.drawable.text_noselected_bg){
            		view.setBackgroundResource(R.drawable.text_selected_bg);
            	}
            }
        }
        return view;
    }

    class Holder {
        TextView tv = null;
		public TextView getTv() {
			return tv;
		}
		public void setTv(TextView tv) {
			this.tv = tv;
		}
        
    }

}
