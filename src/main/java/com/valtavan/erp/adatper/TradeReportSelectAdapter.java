/*
 * Binds trade report records to selectable rows, reusing recycled rows through a Holder that
 * caches child views and the status text's original colors. The review-status description picks
 * the status color, and performance is shown in ten-thousands through getFormatPrice. A tap passes
 * the bound record to the ItemClickCallback, if any, and then refreshes the whole list so the rows
 * are redrawn after the host reacts.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.erp.model.TradeReportModel;

import java.text.DecimalFormat;

public class TradeReportSelectAdapter extends CustomerListAdapter<TradeReportModel> {

	private Context context;
	/**
	 * May be null; a tap then only refreshes the list.
	 */
	private ItemClickCallback callback;

	public TradeReportSelectAdapter(Context context, ItemClickCallback callback) {
		super(context);
		this.context = context;
		this.callback = callback;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		Holder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_trade_report_select,
					null);
			holder = new Holder();
			holder.llItem = (LinearLayout) convertView.findViewById(R.id.llItem);
			holder.tvType = (TextView) convertView.findViewById(R.id.tvType);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvState = (TextView) convertView.findViewById(R.id.tvState);
			// The layout's original status colors are captured once, before any custom color is
			// applied, so later bindings can restore them.
			holder.defaultStateColors = holder.tvState.getTextColors();
			holder.tvMyAchievement = (TextView) convertView
					.findViewById(R.id.tvMyAchievement);
			holder.tvDealPeople = (TextView) convertView
					.findViewById(R.id.tvDealPeople);
			holder.tvDealDate = (TextView) convertView
					.findViewById(R.id.tvDealDate);
			holder.tvReceive = (TextView) convertView
					.findViewById(R.id.tvReceive);
			holder.tvBrokerage = (TextView) convertView
					.findViewById(R.id.tvBrokerage);
			holder.tvSettleAccounts = (TextView) convertView
					.findViewById(R.id.tvSettleAccounts);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final TradeReportModel tradeReportModel = getItem(position);

		// 审核状态
		if ("未审核".equals(tradeReportModel.getTransactionStatusDesc())) {
			holder.tvState.setTextColor(context.getResources().getColor(
					R.color.color_259DF0));
		} else if ("审核中".equals(tradeReportModel.getTransactionStatusDesc())) {
			holder.tvState.setTextColor(context.getResources().getColor(
					R.color.orange_yellow));
		} else if ("已驳回".equals(tradeReportModel.getTransactionStatusDesc())) {
			holder.tvState.setTextColor(context.getResources().getColor(
					R.color.orange_red));
		} else if ("已业务审核".equals(tradeReportModel.getTransactionStatusDesc())) {
			holder.tvState.setTextColor(context.getResources().getColor(
					R.color.color_5FC82B));
		} else if ("已财务审核".equals(tradeReportModel.getTransactionStatusDesc())) {
			holder.tvState.setTextColor(context.getResources().getColor(
					R.color.color_5FC82B));
		} else {
			// A recycled row may still carry a status color from its earlier item; restoring the
			// captured default prevents it from leaking into this one.
			holder.tvState.setTextColor(holder.defaultStateColors);
		}

		holder.tvType.setText(tradeReportModel.getSaleStatusDesc());
		holder.tvName.setText(tradeReportModel.getTenementDetail());
		holder.tvState.setText(tradeReportModel.getTransactionStatusDesc());
		// Performance is scaled to ten-thousands here, e.g. 50000 shows as "5.00", and a value of
		// zero shows nothing.
		holder.tvMyAchievement.setText(getFormatPrice(tradeReportModel
				.getPerformance()));
		holder.tvDealPeople.setText(tradeReportModel.getPersonName());
		holder.tvDealDate.setText(tradeReportModel.getTransactionDateStr());
		holder.tvReceive.setText("过户: "
				+ tradeReportModel.getTransferStatusDesc());
		holder.tvBrokerage.setText("收佣: "
				+ tradeReportModel.getOnCommissionDesc());
		holder.tvSettleAccounts.setText("结算: "
				+ tradeReportModel.getSettleAccountStatusDesc());

		holder.llItem.setTag(position);
		// The record is captured in a final variable, and a new listener is set on every bind, so
		// a recycled row always reports its current item.
		holder.llItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                switch (v.getId()) {
				case R.id.llItem:
					if (callback != null) {
						callback.detailClick(tradeReportModel);
					}
					// Runs after the callback so any state the host changed is reflected when the
					// rows redraw.
					notifyDataSetChanged();
					break;
				}
            }
		});

		return convertView;
	}

	/**
	 * Divides by 10000 and keeps two decimals, e.g. 123456 gives "12.35"; values of zero or below
	 * return an empty string.
	 */
	public String getFormatPrice(double price) {
		StringBuffer sb = new StringBuffer();
		DecimalFormat format = new DecimalFormat("0.00");
		if (price > 0) {
			sb.append(format.format(price / 10000));
		}
		return sb.toString();
	}

	class Holder {
		LinearLayout llItem;
		TextView tvType;
		TextView tvName;
		TextView tvState;
		/**
		 * Colors the status TextView had when inflated, used as the fallback for unlisted
		 * statuses.
		 */
		ColorStateList defaultStateColors;
		TextView tvMyAchievement;
		TextView tvDealPeople;
		TextView tvDealDate;
		TextView tvReceive;
		TextView tvBrokerage;
		TextView tvSettleAccounts;
	}

	/**
	 * Implemented by the host screen to react to the tapped record.
	 */
	public interface ItemClickCallback {
		public void detailClick(TradeReportModel tradeReportModel);
	}

}
