/*
 * Binds trade report records to list rows, reusing each recycled row through a Holder that caches
 * its child views. Each row shows a type icon chosen by sale status, the property, status,
 * performance in yuan, dealer, date, and the transfer, commission and settlement descriptions.
 * Tapping the row reads the row's position from the item layout's tag and hands the matching
 * record to the ItemClickCallback given at construction, if one was supplied.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.erp.model.TradeReportModel;

import java.text.DecimalFormat;

public class TradeReportAdapter extends CustomerListAdapter<TradeReportModel> {

    private Context context;
    /**
     * May be null; clicks are then ignored.
     */
    private ItemClickCallback callback;

    public TradeReportAdapter(Context context, ItemClickCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Holder holder;
        // Views are looked up only when a new row is inflated; recycled rows get the cached Holder
        // from their tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_trade_report, null);
            holder = new Holder();
            holder.llItem = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.ivType = (ImageView) convertView.findViewById(R.id.iv_type);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
            holder.tvMyAchievement = (TextView) convertView
                    .findViewById(R.id.tv_my_achievement);
            holder.tvDealPeople = (TextView) convertView
                    .findViewById(R.id.tv_deal_people);
            holder.tvDealDate = (TextView) convertView.findViewById(R.id.tv_deal_date);
            holder.tvReceive = (TextView) convertView.findViewById(R.id.tv_receive);
            holder.tvBrokerage = (TextView) convertView.findViewById(R.id.tv_brokerage);
            holder.tvSettleAccounts = (TextView) convertView
                    .findViewById(R.id.tv_settle_accounts);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        TradeReportModel tradeReportModel = getItem(position);

        // Only the exact codes SALE and RENT get their own icons; any other value, null included,
        // shows the agent icon.
        if ("SALE".equals(tradeReportModel.getSaleStatus())) {
            holder.ivType.setImageResource(R.drawable.report_sale);
        } else if ("RENT".equals(tradeReportModel.getSaleStatus())) {
            holder.ivType.setImageResource(R.drawable.report_rent);
        } else {
            holder.ivType.setImageResource(R.drawable.report_agent);
        }

        holder.tvName.setText(tradeReportModel.getTenementDetail());
        holder.tvState.setText(tradeReportModel.getTransactionStatusDesc());
        // The raw performance value is shown with a yuan suffix, unlike getFormatPrice, which
        // scales to ten-thousands.
        holder.tvMyAchievement.setText(tradeReportModel.getPerformance() + "元");
        holder.tvDealPeople.setText(tradeReportModel.getPersonName());
        holder.tvDealDate.setText(tradeReportModel.getTransactionDateStr());
        // 过户
        holder.tvReceive.setText("过户:  " + tradeReportModel.getTransferStatusDesc());
        // 收佣
        holder.tvBrokerage.setText("收佣:  " + tradeReportModel.getOnCommissionDesc());
        // 结算
        holder.tvSettleAccounts.setText("结算:  " + tradeReportModel.getSettleAccountStatusDesc());

        // The position is stored on the view so the click handler finds the record for the row's
        // current binding, even after the row is recycled for another item.
        holder.llItem.setTag(position);
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getTag returns an Object, which the (int) cast unboxes from the Integer stored
                // above.
                TradeReportModel tradeReportModel = getItem((int) view.getTag());
                if (callback != null) {
                    callback.detailClick(tradeReportModel);
                }
            }
        });

        return convertView;
    }

    /**
     * Converts to ten-thousands with two decimals, e.g. 123456 becomes "12.35"; zero or negative
     * prices give an empty string.
     */
    public String getFormatPrice(double price) {
        StringBuffer sb = new StringBuffer();
        DecimalFormat format = new DecimalFormat("0.00");
        if (price > 0) {
            sb.append(format.format(price / 10000));
        }
        return sb.toString();
    }

    /**
     * Handles clicks on a view with the llItem id by reading the position from its tag and passing
     * the record to the callback.
     */
    class MyOnClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llItem:
                    TradeReportModel tradeReportModel = getItem((int) v.getTag());
                    if (callback != null) {
                        callback.detailClick(tradeReportModel);
                    }
                    break;
            }
        }
    }

    /**
     * Caches each row's child views so a recycled row skips findViewById.
     */
    class Holder {
        LinearLayout llItem;
        ImageView ivType;
        TextView tvName;
        TextView tvState;
        TextView tvMyAchievement;
        TextView tvDealPeople;
        TextView tvDealDate;
        TextView tvReceive;
        TextView tvBrokerage;
        TextView tvSettleAccounts;
    }

    /**
     * Implemented by the host screen to open the detail of the tapped record.
     */
    public interface ItemClickCallback {
        public void detailClick(TradeReportModel tradeReportModel);
    }

}
