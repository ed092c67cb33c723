/*
 * Looks up the four views of one estate row once, so AssociateHouseAdapter can bind them without
 * searching again.
 */
package com.valtavan.erp.adatper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;

class AssociateHouseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Whole-row container; AssociateHouseAdapter puts the tap listener here rather than on the
     * icon.
     */
    LinearLayout llSearchHouse;
    TextView tvTitle;
    TextView tvHouseNumber;
    /**
     * The icon AssociateHouseAdapter swaps between the selected and unselected images.
     */
    ImageView ivAddDelete;

    AssociateHouseViewHolder(View view) {
        super(view);
        llSearchHouse = (LinearLayout) view.findViewById(R.id.ll_search_house);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvHouseNumber = (TextView) view.findViewById(R.id.tv_house_number);
        ivAddDelete = (ImageView) view.findViewById(R.id.iv_add_delete);
    }
}
