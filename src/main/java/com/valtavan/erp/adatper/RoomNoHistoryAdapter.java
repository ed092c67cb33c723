/*
 * Shows a sectioned history of room numbers: header rows carry a section title, while item rows
 * show the room number and either garden-building or only the building. Item rows get this adapter
 * as their click listener once, when the holder is created, and each bind stores the row's
 * position as a tag. onClick therefore forwards the adapter and the last-bound position to the
 * IClickListener.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.louxun.brokerNew.R;
import com.valtavan.common.adapter.BaseSectionQuickAdapter;
import com.valtavan.common.adapter.BaseViewHolder;
import com.valtavan.common.callback.IClickListener;
import com.valtavan.erp.model.HistorySection;

public class RoomNoHistoryAdapter extends BaseSectionQuickAdapter<HistorySection> implements View.OnClickListener {
    private IClickListener clickListener;
    private boolean multiGarden;

    public RoomNoHistoryAdapter(Context context, int layoutResId, int sectionHeadResId, boolean multiGarden, IClickListener checkedListener) {
        super(context, layoutResId, sectionHeadResId);
        // Set at construction; when true each item's description joins garden name and building
        // name with a hyphen.
        this.multiGarden = multiGarden;
        this.clickListener = checkedListener;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, HistorySection item) {
        helper.setText(R.id.tvText, item.getHeader());
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        HistorySection nearbyHouseBean = getItem(position);
        holder.setText(R.id.tvText, nearbyHouseBean.data.roomNo);
        holder.setVisible(R.id.tv_desc, true);
        if (this.multiGarden) {
            holder.setText(R.id.tv_desc, nearbyHouseBean.data.gardenName + "-" + nearbyHouseBean.data.buildingName);
        } else {
            holder.setText(R.id.tv_desc, nearbyHouseBean.data.buildingName);
        }
        // The selection checkbox in the item layout is hidden on every bind in this list.
        holder.setVisible(R.id.cb_selected, false);
        holder.setTag(R.id.contentView, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // 1092: section header view type
        if (viewType != 1092) {
            View contentView = holder.getView(R.id.contentView);
            contentView.setOnClickListener(this);
        }
        return holder;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // The tag read here is the position stored in onBindItemHolder; with no listener
            // supplied, clicks are ignored.
            clickListener.clickPosition(this, (Integer) v.getTag());
        }
    }
}
