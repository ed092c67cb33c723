/*
 * Looks up the child views of one workmate row once, when the row is created, so each bind can set
 * text and listeners without searching the layout again.
 */
package com.valtavan.erp.adatper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;

class WorkmateItemViewHolder extends RecyclerView.ViewHolder{

    LinearLayout llSearchWorkmate;
    TextView tvName;
    TextView tvArea;
    TextView tvBranch;
    TextView tvPhone;
    TextView tvPosition;

    WorkmateItemViewHolder(View view) {
        super(view);

        // Each cast assumes the id in the inflated layout belongs to that widget type; a mismatch
        // throws ClassCastException when the holder is built.
        llSearchWorkmate = (LinearLayout) view.findViewById(R.id.ll_search_workmate);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvArea = (TextView) view.findViewById(R.id.tv_area);
        tvBranch = (TextView) view.findViewById(R.id.tv_branch);
        tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        tvPosition = (TextView) view.findViewById(R.id.tv_position);
    }
}
