/*
 * Renders invite records as list rows, building each row's views once and caching them in a Holder
 * stored as the row tag so recycled rows skip the view lookups. Each bind fills the row from the
 * InviteBean at that position: phone, private status, last browse date or a placeholder, and
 * activation state with a matching color. Tapping the row hands the bean to the IMyInviteClick
 * callback, and tapping the phone copies it through AgentUtil.
 */
package com.valtavan.erp.adatper;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.common.widget.TelTextView;
import com.valtavan.erp.model.InviteBean;
import com.valtavan.erp.util.AgentUtil;

public class MyInviteAdapter extends CustomerListAdapter<InviteBean> {

    /**
     * Used to read the two activation colors and as the context passed to AgentUtil.copy.
     */
    BaseActivity context;
    private IMyInviteClick myInviteClick;

    public MyInviteAdapter(BaseActivity context, IMyInviteClick myInviteClick) {
        super(context);
        this.context = context;
        this.myInviteClick = myInviteClick;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Inflation happens only when no recycled view is offered; the tag set below is what lets
        // the else branch recover the same Holder later.
        if (convertView == null) {
            holder = new Holder();
            convertView = mInflater.inflate(R.layout.item_my_invite, null);
            holder.rlMyInvite = (RelativeLayout) convertView.findViewById(R.id.rl_my_invite);
            holder.tvCell = (TelTextView) convertView.findViewById(R.id.tv_cell);
            holder.tvPrivate = (TextView) convertView.findViewById(R.id.tv_private);
            holder.tvLlastBrowseAt = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tvActive = (TextView) convertView.findViewById(R.id.tv_active);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final InviteBean bean = getItem(position);
        // Listeners are set on every bind, not only at inflation, so each closure captures the
        // bean for the current position; a recycled row would otherwise report the bean it was
        // first built for.
        holder.rlMyInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null callback is allowed, and the tap is then ignored.
                if (myInviteClick != null) {
                    myInviteClick.itemClick(bean);
                }
            }
        });
        holder.tvCell.setText(bean.cell);
        holder.tvPrivate.setText(bean.isPrivate ? "已转私" : "未转私");
        holder.tvLlastBrowseAt.setText(TextUtils.isEmpty(bean.lastBrowseAt) ? "暂无" : bean.lastBrowseAt);
        // An empty or null activeAt counts as not activated and selects color_7E; any non-empty
        // value switches to the activated text and color_25AE5F, so both branches reset text and
        // color on recycled rows.
        if (TextUtils.isEmpty(bean.activeAt)) {
            holder.tvActive.setText("未激活");
            holder.tvActive.setTextColor(context.getResources().getColor(R.color.color_7E));
        } else {
            holder.tvActive.setText("已激活");
            holder.tvActive.setTextColor(context.getResources().getColor(R.color.color_25AE5F));
        }
        //点击复制电话
        holder.tvCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgentUtil.copy(bean.cell, context);
            }
        });
        return convertView;
    }
    class Holder {
        RelativeLayout rlMyInvite;
        TelTextView tvCell;
        // 是否转私
        TextView tvPrivate;
        // 最后浏览日期
        TextView tvLlastBrowseAt;
        // 是否激活
        TextView tvActive;
    }

    /**
     * Callback that receives the bean of a tapped row.
     */
    public interface IMyInviteClick {
        public void itemClick(InviteBean bean);
    }
}
