/*
 * Caches the row container and the name text of one search-history item, so
 * SearchCustomerHistoryAdapter can set the row's click listener and text on each bind.
 */
package com.valtavan.erp.adatper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;

class SearchCustomerHistoryViewHolder extends RecyclerView.ViewHolder {
    LinearLayout llItem;
    TextView tvName;

    SearchCustomerHistoryViewHolder(View v) {
        super(v);
        llItem = (LinearLayout) v.findViewById(R.id.ll_item);
        tvName = (TextView) v.findViewById(R.id.tv_name);
    }
}
