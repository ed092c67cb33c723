/*
 * Looks up the five views of an item_associate_customer row once, when the holder is created, so
 * AssociateCustomerAdapter can bind each customer without repeating findViewById.
 */
package com.valtavan.erp.adatper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;

class AssociateCustomerViewHolder extends RecyclerView.ViewHolder {
    LinearLayout llCustomer;
    TextView tvName;
    TextView tvIntent;
    TextView tvDate;
    TextView tvIntentDes;

    AssociateCustomerViewHolder(View view) {
        super(view);
        llCustomer = ((LinearLayout) view.findViewById(R.id.ll_associate_customer));
        tvName = ((TextView) view.findViewById(R.id.tv_name));
        tvIntent = ((TextView) view.findViewById(R.id.tv_intent));
        tvIntentDes = ((TextView) view.findViewById(R.id.tv_intent_des));
        tvDate = ((TextView) view.findViewById(R.id.tv_date));
    }
}
