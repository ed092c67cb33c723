/*
 * Lists deal records, each row showing a person name that opens PersonDataV4Activity for that
 * person, a relative time computed from the record date, an optional comment count, the content
 * and the organization name. Views are cached in a Holder kept as the row tag, and every value and
 * the name's listener are set again on each bind.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.common.util.DateTimeUtils;
import com.valtavan.constant.Extras;
import com.valtavan.erp.activity.PersonDataV4Activity;
import com.valtavan.erp.model.ClinchRecordBean;

public class QFClichRecordAdapter extends CustomerListAdapter<ClinchRecordBean> {

	public QFClichRecordAdapter(Context context, int itemLayoutId) {
		super(context, itemLayoutId);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_lv_clinch_record, null);

			holder = new Holder();

			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			holder.tvCommentCount = (TextView) convertView.findViewById(R.id.tvCommentCount);
			holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
			holder.tvBranch = (TextView) convertView.findViewById(R.id.tvBranch);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		final ClinchRecordBean data = getItem(position);

		// The date must match "yyyy-MM-dd HH:mm"; it is parsed to a Date and turned into interval
		// text by DateTimeUtils.getInterval, while an empty date shows nothing.
		holder.tvTime.setText(TextUtils.isEmpty(data.getDate()) ? "" :  DateTimeUtils.getInterval( DateTimeUtils.covertStr2Date(data.getDate(), "yyyy-MM-dd HH:mm")));
		holder.tvName.setText(data.getName());
		// Set per bind so the listener captures this row's data; the person id travels under
		// Extras.STRING_KEY.
		holder.tvName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, PersonDataV4Activity.class);
				intent.putExtra(Extras.STRING_KEY, data.getPersonId());
				context.startActivity(intent);
			}
		});
		// A count of 3 shows "3评论"; zero or a negative count hides the view with GONE, and the
		// VISIBLE call restores it on recycled rows.
		if (data.getCommentsCount() > 0) {
			holder.tvCommentCount.setVisibility(View.VISIBLE);
			holder.tvCommentCount.setText(data.getCommentsCount() + "评论");
		} else {
			holder.tvCommentCount.setVisibility(View.GONE);
		}
		holder.tvContent.setText(data.getContent());
		holder.tvBranch.setText(data.getOrgName());
		return convertView;
	}

	class Holder {
		TextView tvName = null;
		TextView tvTime = null;
		TextView tvCommentCount = null;
		TextView tvContent = null;
		TextView tvBranch = null;
	}
}
