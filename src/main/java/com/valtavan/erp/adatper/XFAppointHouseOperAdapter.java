/*
 * Shows the house entries of a new-house appointment in a row layout shared with other lists.
 * Parts of the layout it does not use are hidden, and each row's delete button removes that row
 * from the adapter.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.louxun.brokerNew.R;
import com.valtavan.common.adapter.BaseViewHolder;
import com.valtavan.common.adapter.RecyclerViewBaseAdapter;
import com.valtavan.erp.util.AgentUtil;
import com.valtavan.port.model.IAppointmentHouse;
import com.valtavan.port.model.ModelWrapper;

/**
 * 新房预约的房源信息适配器
 */
public class XFAppointHouseOperAdapter extends RecyclerViewBaseAdapter<IAppointmentHouse> {

    public XFAppointHouseOperAdapter(Context cx) {
        super(cx, R.layout.item_appointment_list_house);
    }

    @Override
    protected void setItemChildListener(final BaseViewHolder helper) {
        helper.getView(R.id.rl_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition returns NO_POSITION (-1) while the holder is detached or a
                // layout is pending, so the check stops remove from getting an invalid index.
                int position = helper.getAdapterPosition();
                if (position >= 0) {
                    remove(position);
                }
            }
        });
    }

    @Override
    public void onBindItemHolder(BaseViewHolder helper, int position) {
        ((ViewGroup) helper.getView(R.id.tv_add_intent).getParent()).setVisibility(View.GONE);
        // The row layout is shared, so the intent-add container and the type label are hidden
        // again on every bind.
        helper.setVisible(R.id.tv_type, false);
        // The cast assumes every item is an XFAppointHouseItem; any other IAppointmentHouse
        // implementation throws ClassCastException here.
        ModelWrapper.XFAppointHouseItem t = (ModelWrapper.XFAppointHouseItem) (getItem(position));

        helper.setText(R.id.tvName, t.name);
        // The average price gets the per-square-metre unit appended, e.g. 12000 becomes
        // "12000元/㎡", before it is passed to joinStr with the city and county.
        helper.setText(R.id.tvdesc, AgentUtil.joinStr("  ", t.cityName, t.countyName, t.avgPrice + "元/㎡"));

    }


}
