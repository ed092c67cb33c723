/*
 * Turns two parallel string lists into list rows, each showing a ValtaVanTitleView with a title
 * and its content text. The row count comes only from the title list, and a null title list gives
 * zero rows. getView reads the same position from both lists, so the second list needs at least as
 * many entries as the first. Rows are reused through a holder kept in the view's tag.
 */
package com.valtavan.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.louxun.brokerNew.R;
import com.valtavan.common.widget.ValtaVanTitleView;

import java.util.ArrayList;
import java.util.List;

public class TilteViewAdapter extends BaseAdapter {
    private List<String> titleList;
    private List<String> subTilteList;
    private LayoutInflater mInflater;


    public TilteViewAdapter(Context context, ArrayList<String> titleList, ArrayList<String> subTilteList) {
        this.titleList = titleList;
        this.subTilteList = subTilteList;
        mInflater = LayoutInflater.from(context.getApplicationContext());
    }

    @Override
    public int getCount() {
        return titleList == null ? 0 : titleList.size();
    }

    @Override
    public Object getItem(int position) {
        return titleList == null ? null : titleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TilteViewHoder viewHoder;
        // Only a fresh row is inflated and gets a new holder; a recycled row brings its holder in
        // the tag, so findViewById is not repeated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_tiltevew, parent, false);
            viewHoder = new TilteViewHoder();
            viewHoder.qtvView = (ValtaVanTitleView) convertView.findViewById(R.id.qtv_view);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (TilteViewHoder) convertView.getTag();

        }

        // A null or empty entry is shown as an empty string, so null is never passed on to the
        // title view.
        viewHoder.qtvView.setTitle(TextUtils.isEmpty(titleList.get(position))?"":titleList.get(position));
        viewHoder.qtvView.setContent(TextUtils.isEmpty(subTilteList.get(position))?"":subTilteList.get(position));


        return convertView;
    }


    public class TilteViewHoder {


        public ValtaVanTitleView qtvView;


    }

}
