/*
 * Shows customers in a list with a checkbox on each row and tracks which rows are ticked. addList
 * appends customers and adds a false entry for each new index in the static isSelected map.
 * getView draws each row from its customer and its map entry, and onItemClick toggles the row's
 * checkbox and writes the new state back. getCheckedList walks the indices and returns the ticked
 * customers in list order. Because the map is static, all instances share it and each new adapter
 * replaces it.
 */
package com.valtavan.port.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.erp.model.CustomerBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerCheckedAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{
	private Context mContext = null;
	private LayoutInflater mInflater = null;
	private List<CustomerBean> mlist = new ArrayList<CustomerBean>();
	/**
	 * Keyed by list index; after addList it holds one entry for each index from 0 to getCount() -
	 * 1.
	 */
	public static Map<Integer, Boolean> isSelected;
	
	@SuppressLint("UseSparseArrays")
	public CustomerCheckedAdapter(Context c) {
		mContext = c;
		mInflater = LayoutInflater.from(mContext);
		isSelected = new HashMap<Integer, Boolean>();
	}

	public void addList(ArrayList<CustomerBean> list) {
		if (list != null && list.size() > 0) {
			// New indices continue from the current size. With 3 rows and 2 added, entries 3 and 4
			// are set to false and the existing choices stay as they are.
			int begin = mlist.size();
			int end = mlist.size() + list.size();
			for (int i = begin; i < end; i++) {
				isSelected.put(i, false);
			}
			mlist.addAll(list);
		}
	}
	
	/*
	 * 清空列表
	 */
	public void deleteItem() {
		if (mlist!=null) {
			// Removes rows one at a time and notifies after each removal. isSelected is not
			// cleared, so a later addList starts again at index 0 and resets those entries to
			// false.
			while (mlist.size()>0) {
				mlist.remove(0);
				notifyDataSetChanged();
			}
		}
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		if (mlist.size() > 0) {
			return mlist.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_lv_customer_checked, null);
			holder = new Holder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvIntentionType = (TextView) convertView.findViewById(R.id.tvIntentionType);
			holder.tvNeed = (TextView) convertView.findViewById(R.id.tvNeed);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			
			holder.ivType = (ImageView) convertView.findViewById(R.id.ivType);
			holder.ckbItem = (CheckBox) convertView.findViewById(R.id.ckbItem);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		if (mlist.size() > 0) {
			CustomerBean bean = mlist.get(position);
			holder.tvName.setText(bean.getName());
			holder.tvIntentionType.setText(bean.getFormatIntentionType());
			holder.tvNeed.setText(bean.getNeed());
			holder.tvTime.setText(bean.getLastUpdateTime());
			// Any type other than PRIVATE, including null, shows the icon. The other branch hides
			// it so a recycled row does not keep the icon from its previous customer.
			if (!"PRIVATE".equals(bean.getType())) {
				holder.ivType.setImageResource(R.drawable.tras_coop);
				holder.ivType.setVisibility(View.VISIBLE);
			}else {
				holder.ivType.setVisibility(View.GONE);
			}

			holder.ckbItem.setChecked(isSelected.get(position));
		}

		return convertView;
	}

	class Holder {
		TextView tvName = null;
		TextView tvTime = null;
		TextView tvIntentionType = null;
		TextView tvNeed = null;
		TextView tvCooperate = null;
		ImageView ivType = null;
		
		CheckBox ckbItem = null;

		Holder() {
		}
	}
	
	/**
	 * 获取选择的客户User
	 * @return
	 */
	public List<CustomerBean> getCheckedList(){
		int count = mlist.size();
		List<CustomerBean> checkedList = new ArrayList<CustomerBean>();
		for (int i = 0; i < count; i++) {
			if (isSelected.get(i)) {
				checkedList.add(mlist.get(i));
			}
		}
		return checkedList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Holder vHolder = (Holder)view.getTag();
		vHolder.ckbItem.toggle();
		// The state is stored under position - 1, so the click position is taken to be one more
		// than the list index. For example, a click at position 3 updates entry 2.
		isSelected.put(position-1, vHolder.ckbItem.isChecked());
	}
}
