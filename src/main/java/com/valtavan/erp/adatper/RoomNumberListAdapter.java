/*
 * Lists floors as text rows with a 层 suffix, so 5 becomes 5层, and gives one row a white background
 * while the others use color_DC. The white row is the floor index saved under
 * Preferences.SELECT_LOU_CENG in the prefs SharedPreferences. That index is read again on every
 * getView, so a newly saved choice appears once the list redraws.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.constant.Preferences;

import java.util.ArrayList;

public class RoomNumberListAdapter extends BaseAdapter {
    private Context context = null;
    private boolean isFirst = false;

    private ArrayList<String> roomNumberList = null;

    public RoomNumberListAdapter(Context context, ArrayList<String> roomNumberList, boolean isFirst) {
        this.context = context;
        this.roomNumberList = roomNumberList;
        this.isFirst = isFirst;
    }

    @Override
    public int getCount() {
        return roomNumberList != null ? roomNumberList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return roomNumberList != null ? roomNumberList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_room_number_list, null);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tvItemRoomNumber);
        textView.setText(roomNumberList.get(position) + "层");
        textView.setTextColor(0xFF000000);

        SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        int loucheng = prefs.getInt(Preferences.SELECT_LOU_CENG, -1);
        // With no saved index (-1), the first row, position 0, is highlighted.
        if (loucheng == -1) loucheng = 0;

        // For example, a saved index of 3 makes the row at position 3 white and every other row
        // color_DC.
        if (position == loucheng) {
            textView.setBackgroundResource(R.color.white);
        } else {
            textView.setBackgroundResource(R.color.color_DC);
        }

        // isFirst forces white only on the first view built after construction, then clears itself
        // so later calls follow the saved index alone.
        if (isFirst) {
            isFirst = false;
            textView.setBackgroundResource(R.color.white);
        }
        return convertView;
    }
}
