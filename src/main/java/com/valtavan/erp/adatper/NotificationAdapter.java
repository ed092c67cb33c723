/*
 * Shows notification records through a BaseAdapter over its own list, which callers fill through
 * addList. Each row shows the message type alias, the title and the creation time. The applicant
 * line, a label plus the applicant and shop names, shows only when an applicant name is present.
 * Row views are found once and cached in a Holder stored as the view tag.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.erp.model.NotificationBean;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends BaseAdapter {

	private Context mContext = null;
	private LayoutInflater mInflater = null;
	/**
	 * Owned by the adapter; addList copies elements into it rather than keeping the caller's list.
	 */
	private List<NotificationBean> mlist = new ArrayList<>();

	public NotificationAdapter(Context context) {
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Appends only non-empty lists, so repeated calls accumulate pages, while a null or empty list
	 * leaves the data unchanged. It does not call notifyDataSetChanged, so the caller must do so
	 * for the list view to refresh.
	 */
	public void addList(ArrayList<NotificationBean> list) {
		if(list!= null && list.size()> 0) {
			mlist.addAll(list);
		}
	}

	@Override
	public int getCount() {
		return mlist != null ? mlist.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mlist != null ? mlist.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_lv_notification, null);

			holder = new Holder();

			holder.tvOperateName = (TextView) convertView.findViewById(R.id.tvOperateName);
			holder.tvOperateValue = (TextView) convertView.findViewById(R.id.tvOperateValue);

			holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);

			holder.tvTypeName = (TextView) convertView.findViewById(R.id.tvTypeName);
			holder.tvTypeValue = (TextView) convertView.findViewById(R.id.tvTypeValue);


			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		NotificationBean data = mlist.get(position);
		holder.tvOperateName.setText(data.getMessageType().getAlias() );
		holder.tvOperateValue.setText(data.getTitle());
		holder.tvTime.setText(data.getCreateTime());
		// INVISIBLE rather than GONE keeps the space reserved, so rows keep one height with or
		// without an applicant; visibility is set in both branches because recycled rows carry the
		// previous row's state.
		if (TextUtils.isEmpty(data.getApplyPeopleName())) {
			holder.tvTypeName.setVisibility(View.INVISIBLE);
			holder.tvTypeValue.setVisibility(View.INVISIBLE);
		} else {
			holder.tvTypeName.setVisibility(View.VISIBLE);
			holder.tvTypeValue.setVisibility(View.VISIBLE);

			// Example: applicant "A" and shop "B" give "A B".
			holder.tvTypeValue.setText(data.getApplyPeopleName() + " " + data.getShopName());
			String nameTitle= data.getNameTitle();
			holder.tvTypeName.setText(nameTitle);
		}
		return convertView;
	}

	class Holder {
		TextView tvOperateName = null;
		TextView tvOperateValue = null;

		TextView tvTime = null;

		TextView tvTypeName = null;
		TextView tvTypeValue = null;

	}
}
