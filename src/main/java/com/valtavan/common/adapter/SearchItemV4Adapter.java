/*
 * List adapter for search results that shows each item's display name in a single TextView row. It
 * always inflates item_search_v4 and reuses rows through a ViewHolder kept in the view tag. Items
 * come from the parent's getItem and are cast to T unchecked, so each one must implement IDisplay.
 */
package com.valtavan.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.callback.IDisplay;

public class SearchItemV4Adapter<T extends IDisplay> extends CustomerListAdapter {

	public SearchItemV4Adapter(Context context, int itemLayoutId) {
		super(context, itemLayoutId);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_search_v4, parent, false);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_name.setText(((T) getItem(position)).getDisplayName());
		return convertView;
	}

	class ViewHolder {
		TextView tv_name;
	}
}
