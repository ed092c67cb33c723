/*
 * Lays out room numbers as grid cells, each showing the room's name on a background chosen by its
 * status. getItem returns the room's name string rather than the RoomNumber, and each cell view is
 * inflated from item_room_number_grid once, then reused.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.erp.model.RoomNumber;

import java.util.ArrayList;

public class RoomNumberGridAdapter extends BaseAdapter {
    private Context context = null;
    ArrayList<RoomNumber> roomNumberGridList = null;

    public RoomNumberGridAdapter(Context context,
                                 ArrayList<RoomNumber> roomNumberGridList) {
        this.context = context;
        this.roomNumberGridList = roomNumberGridList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return roomNumberGridList != null ? roomNumberGridList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return roomNumberGridList != null ? roomNumberGridList.get(position).name : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_room_number_grid, null);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.textview);
        textView.setText(roomNumberGridList.get(position).name);
        // Text color is set to opaque black on every bind, so reused cells always render alike.
        textView.setTextColor(0xFF000000);

        // A null status gives a plain opaque white cell; the two known status strings map to their
        // own color resources.
        if (roomNumberGridList.get(position).status == null) {
            textView.setBackgroundColor(0xFFFFFFFF);
        } else if ("valid".equals(roomNumberGridList.get(position).status)) {//已放盘
            textView.setBackgroundResource(R.color.yifangpan);
        } else if ("invalid".equals(roomNumberGridList.get(position).status)) {//未放盘
            textView.setBackgroundResource(R.color.weifangpan);
        }
        return convertView;
    }
}
