/*
 * Shows history items grouped under section headers, each item row with a building name, an
 * optional estate name and a check icon. Taps on item rows reach the given IClickListener along
 * with the row position kept in the row's tag. switchSelectedState toggles a row and
 * getCheckedList collects the ticked items.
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

import java.util.ArrayList;
import java.util.List;

public class BuildHistoryAdapter extends BaseSectionQuickAdapter<HistorySection> implements View.OnClickListener {
    /**
     * When true, each row also shows the estate name.
     */
    private boolean multiGarden;
    private IClickListener clickListener;

    public BuildHistoryAdapter(Context context, int layoutResId, int sectionHeadResId, boolean multiGarden, IClickListener clickListener) {
        super(context, layoutResId, sectionHeadResId);
        this.multiGarden = multiGarden;
        this.clickListener = clickListener;
    }

    /**
     * Flips the stored flag and redraws only that row, and onBindItemHolder reads the flag back
     * for the icon.
     */
    public void switchSelectedState(int postion) {
        HistorySection model = getItem(postion);
        model.setChecked(!model.isChecked());
        notifyItemChanged(postion);
    }

    /**
     * Always returns a new list, which is empty when there are no items.
     */
    public List<HistorySection> getCheckedList() {
        List<HistorySection> checkedList;
        if (mObjects == null || mObjects.size() == 0) {
            checkedList = new ArrayList<>();
        } else {
            checkedList = new ArrayList<>();
            for (HistorySection item : mObjects) {
                if (item.isChecked()) {
                    checkedList.add(item);
                }
            }
        }
        return checkedList;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, HistorySection item) {
        helper.setText(R.id.tvText, item.getHeader());
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        HistorySection item = getItem(position);
        holder.setText(R.id.tvText, item.data.buildingName);
        if (multiGarden) {
            holder.setVisible(R.id.tv_desc, true);
            holder.setText(R.id.tv_desc, item.data.gardenName);
        } else {
            // INVISIBLE keeps the text's space, so rows stay aligned whether or not the estate
            // name is shown.
            holder.getView(R.id.tv_desc).setVisibility(View.INVISIBLE);
        }
        holder.setBackgroundRes(R.id.cb_selected, item.isChecked() ? R.drawable.house_property_select : R.drawable.house_property_unselect);
        // Refreshed on every bind, so a recycled row's tag holds its current position when tapped.
        holder.setTag(R.id.contentView, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        // 1092 is the section header view type
        if (viewType != 1092) {
            View view = viewHolder.getView(R.id.contentView);
            // One listener is added per holder when it is created, and the tag tells onClick which
            // row it is.
            view.setOnClickListener(this);
        }
        return viewHolder;
    }


    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            // Reads the position from the tag, so it only works on views that onBindItemHolder
            // tagged.
            clickListener.clickPosition(this, (int) view.getTag());
        }
    }

}
