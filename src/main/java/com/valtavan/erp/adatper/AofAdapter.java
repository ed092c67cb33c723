/*
 * Binds each AofModel to an item_lv_aof row. It copies seven fields into matching TextViews:
 * organisation name, tenement detail, performance and settlement dates, settlement amount,
 * commission settlement status and follow type. getItemResource names the row layout, and
 * getItemView fills that layout through views looked up by the holder.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.erp.model.AofModel;

public class AofAdapter extends SimpleBaseAdapter<AofModel> {

    public AofAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_lv_aof;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        AofModel model = getItem(position);
        TextView tvOrgName = holder.getView(R.id.tvOrgName);
        TextView tvTenementDetail = holder.getView(R.id.tvTenementDetail);
        TextView tvPerformanceDateStr = holder.getView(R.id.tvPerformanceDateStr);
        TextView tvSettlementDateStr = holder.getView(R.id.tvSettlementDateStr);
        TextView tvSettlementAmount = holder.getView(R.id.tvSettlementAmount);
        TextView tvCommissionSettlementStatus = holder.getView(R.id.tvCommissionSettlementStatus);
        TextView tvSettlementFollowType = holder.getView(R.id.tvSettlementFollowType);

        tvOrgName.setText(model.getOrgName());
        tvTenementDetail.setText(model.getTenementDetail());
        tvPerformanceDateStr.setText(model.getPerformanceDateStr());
        tvSettlementDateStr.setText(model.getSettlementDateStr());
        tvSettlementAmount.setText(model.getSettlementAmount());
        tvCommissionSettlementStatus.setText(model.getCommissionSettlementStatus());
        tvSettlementFollowType.setText(model.getSettlementFollowType());
        // No view is created here; the convertView passed in is returned unchanged after its
        // holder's TextViews are filled.
        return convertView;
    }
}
