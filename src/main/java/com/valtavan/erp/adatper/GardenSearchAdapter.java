/*
 * Shows garden search results as a selectable list in which one row, selectPos, is highlighted and
 * each row may show a count. The click listener is attached once per holder in onCreateViewHolder.
 * onBindItemHolder writes the row position into the ll_parent tag, so onClick reports the position
 * last bound there to the IClickListener.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.common.adapter.BaseViewHolder;
import com.valtavan.common.adapter.RecyclerViewBaseAdapter;
import com.valtavan.common.callback.IClickListener;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.port.model.ModelWrapper;

public class GardenSearchAdapter extends RecyclerViewBaseAdapter<ModelWrapper.SearchBuildingResult> implements View.OnClickListener {
    private IClickListener clickListener;
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectPos = 0;


    public GardenSearchAdapter(Context context, @LayoutRes int layoutResId, IClickListener clickListener) {
        super(context, layoutResId);
        this.clickListener = clickListener;
    }

    /**
     * Refreshes the whole list only when the selection actually changes; choosing the current row
     * again does nothing.
     */
    public void switchSelectedState(int postion) {
        if (selectPos != postion) {
            selectPos = postion;
            notifyDataSetChanged();
        }

    }

    public int getSelectPos() {
        return selectPos;
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        ModelWrapper.SearchBuildingResult item = getItem(position);
        holder.setText(R.id.tvText, getItem(position).gardenName);
        holder.setText(R.id.tvText, getItem(position).gardenName);
        // A count of 0 is passed as an empty string rather than "0", while checkCount 4 shows "4".
        ViewUtils.setVisibleTextViewText((TextView) holder.getView(R.id.tvNumber),
                item.checkCount == 0 ? "" : String.valueOf(item.checkCount));
        // The selected row's text uses color_FCB836 and every other row uses color_7E, so a
        // selection change needs a rebind of all rows.
        holder.setTextColor(R.id.tvText, position == selectPos ? context.getResources().getColor(R.color.color_FCB836)
                : context.getResources().getColor(R.color.color_7E));
        holder.setTag(R.id.ll_parent, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        View view = viewHolder.getView(R.id.ll_parent);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.clickPosition(this, (Integer) v.getTag());
        }
    }
}
