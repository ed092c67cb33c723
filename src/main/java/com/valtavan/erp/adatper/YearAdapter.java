/*
 * Backs a list of year rows, each with a checkbox. Every row comes from a map: the "year" entry
 * gives the label and the "bl" entry gives the checked state as text.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.louxun.brokerNew.R;

import java.util.HashMap;
import java.util.List;

public class YearAdapter extends BaseAdapter {

    private Context mContext = null;
    private LayoutInflater mInflater = null;
    private List<HashMap<String,String>> mlist = null;

    public YearAdapter(Context mContext, List<HashMap<String, String>> mlist) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.mlist = mlist;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        // An empty list gives null for any position; otherwise the position must be within range.
        return (mlist.size()>0)?mlist.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // The position also serves as the id, so ids follow list order rather than the items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so each checkbox
        // starts unchecked and only needs setting when "bl" is true.
        Holder holder = new Holder();
        View view = mInflater.inflate(R.layout.item_lv_year,null);
        holder.tvYear = (TextView) view.findViewById(R.id.tvYear);
        holder.cb = (CheckBox) view.findViewById(R.id.cb);
        if (mlist.size()>0){
            HashMap<String, String> isCheckmap = mlist.get(position);
            holder.tvYear.setText(isCheckmap.get("year"));
            // parseBoolean gives true only for "true" in any letter case; a missing entry (null)
            // or any other text leaves the box unchecked.
            boolean bl = Boolean.parseBoolean(isCheckmap.get("bl"));
            if (bl){
                holder.cb.setChecked(bl);
            }
        }
        return view;
    }
    class Holder{
        TextView tvYear = null;
        CheckBox cb = null;
    }
}
