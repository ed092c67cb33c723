/*
 * Lists building search results in a RecyclerView, each row showing a building name and a checked
 * or unchecked background taken from the item's own checked flag. Rows are indented when
 * multiGarden is set. Each holder's content view gets this adapter as its click listener once,
 * when the holder is created. Every bind stores the row position in that view's tag, and a click
 * forwards that tag to the supplied IClickListener.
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
import com.valtavan.port.model.ModelWrapper;

public class BuildSearchAdapter extends RecyclerViewBaseAdapter<ModelWrapper.BuildItem> implements View.OnClickListener {
    private boolean multiGarden;
    private IClickListener clickListener;

    public BuildSearchAdapter(Context context, @LayoutRes int layoutResId, boolean multiGarden, IClickListener clickListener) {
        super(context, layoutResId);
        this.multiGarden = multiGarden;
        this.clickListener = clickListener;
    }

    /**
     * Flips the stored checked flag and rebinds that row so the background in onBindItemHolder is
     * redrawn; toggling twice returns the row to its starting state.
     */
    public void switchSelectedState(int postion) {
        ModelWrapper.BuildItem model = getItem(postion);
        model.setChecked(!model.isChecked());
        notifyItemChanged(postion);
    }

    /**
     * Reports the same flag that switchSelectedState toggles.
     */
    public boolean isSelectPostion(int postion) {
        return getItem(postion).isChecked();
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        ModelWrapper.BuildItem item = getItem(position);
        holder.setText(R.id.tvText, getItem(position).buildName);
        TextView textView = holder.getView(R.id.tvText);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        // Both branches set the margin explicitly because holders are reused; without the reset to
        // zero a recycled row could keep an earlier indent.
        if (multiGarden) {
            params.setMargins(context.getResources().getDimensionPixelSize(R.dimen.common_margin_v4), 0, 0, 0);
        } else {
            params.setMargins(0, 0, 0, 0);
        }
        textView.setLayoutParams(params);
        holder.setBackgroundRes(R.id.cb_selected, item.isChecked() ? R.drawable.house_property_select : R.drawable.house_property_unselect);
        //设置条目点击事件需要的参数
        holder.setTag(R.id.contentView, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        View view = viewHolder.getView(R.id.contentView);
        // Set once per holder, not per bind, so the click path depends on the position tag written
        // in onBindItemHolder.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onClick(View view) {
        //回调点击事件
        if (clickListener != null) {
            clickListener.clickPosition(this, (Integer) view.getTag());
        }
    }
}
