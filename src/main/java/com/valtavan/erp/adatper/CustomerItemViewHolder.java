/*
 * View holder for one customer search row, keeping the tappable container and the name text, both
 * looked up once when the holder is created.
 */
package com.valtavan.erp.adatper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;

class CustomerItemViewHolder extends RecyclerView.ViewHolder {
    LinearLayout llSearchCustomer;
    TextView tvName;
    CustomerItemViewHolder(View view) {
        super(view);
        llSearchCustomer = (LinearLayout) view.findViewById(R.id.ll_search_customer);
        tvName = (TextView) view.findViewById(R.id.tv_name);
    }

}
