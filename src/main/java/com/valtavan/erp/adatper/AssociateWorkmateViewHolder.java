/*
 * Holds the container and five text views of a colleague row, found once when the row view is
 * created.
 */
package com.valtavan.erp.adatper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;

class AssociateWorkmateViewHolder extends RecyclerView.ViewHolder {
    /**
     * Whole-row tap target in AssociateWorkmateAdapter.
     */
    LinearLayout llWworkmate;
    TextView tvName;
    TextView tvArea;
    TextView tvBranch;
    TextView tvPosition;
    /**
     * Receives either plain text or a coloured, space-grouped number from
     * AssociateWorkmateAdapter.
     */
    TextView tvPhone;

    AssociateWorkmateViewHolder(View view) {
        super(view);
        llWworkmate = (LinearLayout) view.findViewById(R.id.ll_associate_workmate);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvArea = (TextView) view.findViewById(R.id.tv_area);
        tvBranch = (TextView) view.findViewById(R.id.tv_branch);
        tvPosition = (TextView) view.findViewById(R.id.tv_position);
        tvPhone = (TextView) view.findViewById(R.id.tv_phone);
    }
}
