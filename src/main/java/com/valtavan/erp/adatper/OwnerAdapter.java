/*
 * Shows owner contacts in a list backed by the list passed to the constructor. Each row shows the
 * mobile number, a real-house icon visible only when isReal is exactly "YES", and a one-line
 * description that genDailDesc builds from name, renation and calledRate.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.erp.model.OwnerBean;

import java.util.List;

public class OwnerAdapter extends BaseAdapter {
	
	private Context mContext = null;
	private LayoutInflater mInflater = null;

	private List<OwnerBean> mlist = null;

    public OwnerAdapter(Context context, List<OwnerBean> list){
    	this.mContext=context;
    	mInflater=LayoutInflater.from(mContext);
        // The list is kept by reference, so the caller's later changes show after
        // notifyDataSetChanged.
        mlist = list;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_lv_owner, null);

			holder = new Holder();

			holder.title = (TextView) convertView.findViewById(R.id.tvPublicTip);
			holder.realIMG = (ImageView) convertView.findViewById(R.id.iv_real_house);
			holder.desc = (TextView) convertView.findViewById(R.id.tvDailDesc);
			convertView.setTag(holder);
		}else {
			holder = (Holder)convertView.getTag();
		}

		OwnerBean ownerBean= mlist.get(position);
		holder.title.setText(ownerBean.mobileTel);
		// TextUtils.equals is case-sensitive and null-safe, so "yes" or a null isReal hides the
		// icon with GONE.
		holder.realIMG.setVisibility(TextUtils.equals("YES",ownerBean.isReal) == true ? View.VISIBLE : View.GONE);

		holder.desc.setText(genDailDesc(ownerBean));

		return convertView;
	}

	class Holder {
		public TextView title;
		public TextView desc;
		public ImageView  realIMG;
	}

	/**
	 * Builds the description by appending each part only when it is non-empty. Example: name "N",
	 * renation "R", calledRate "80%" give "N - R  ,    接通率 80%"; with no name the text starts with
	 * " - ". Returns null only for a null bean.
	 */
	private String genDailDesc(OwnerBean ownerBean) {
		if(ownerBean == null) {
			return null;
		}

		StringBuffer ownerDesc = null;
		if(!TextUtils.isEmpty(ownerBean.name)) {
			ownerDesc = new StringBuffer(ownerBean.name);
		} else {
			ownerDesc = new StringBuffer();
		}

		if(!TextUtils.isEmpty(ownerBean.renation)) {
			ownerDesc.append(" - ").append(ownerBean.renation);
		}

		if(!TextUtils.isEmpty(ownerBean.calledRate)) {
			ownerDesc.append("  ,    接通率 ").append(ownerBean.calledRate);
		}

		return ownerDesc.toString();
	}

}
