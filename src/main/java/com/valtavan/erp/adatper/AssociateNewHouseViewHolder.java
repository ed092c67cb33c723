/*
 * Holds the row container and name text of a new-house entry, found once when the row view is
 * created.
 */
package com.valtavan.erp.adatper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;

class AssociateNewHouseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Tap target for the whole row in AssociateNewHouseAdapter.
     */
    LinearLayout llAssociateNewHouse;
    TextView tvName;

    AssociateNewHouseViewHolder(View view) {
        super(view);
        llAssociateNewHouse = (LinearLayout) view.findViewById(R.id.ll_associate_new_house);
        tvName = (TextView) view.findViewById(R.id.tv_name);
    }
}
