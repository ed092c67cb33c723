/*
 * List adapter for a multi-select list of CommomCheckIdNameBean items. Each row's check box and
 * its left drawable reflect the bean's checked flag. Tapping a row toggles only the check box and
 * reports the new state to the IAddDeleteListener; the bean itself is not changed here. Subclasses
 * may supply a different row layout through getLayoutId.
 */
package com.valtavan.erp.adatper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.erp.model.CommomCheckIdNameBean;

import java.util.List;

public class SelectMoreAdater extends BaseAdapter {
	protected List<CommomCheckIdNameBean> mObjects;
	protected LayoutInflater mInflater;
	protected Context context;


	protected IAddDeleteListener iAddDeleteListener;

	public void setiAddDeleteListener(
			IAddDeleteListener iAddDeleteListener) {
		this.iAddDeleteListener = iAddDeleteListener;
	}


	public List<CommomCheckIdNameBean> getmObjects() {
		return mObjects;
	}

	public void setmObjects(List<CommomCheckIdNameBean> mObjects) {
		this.mObjects = mObjects;
		notifyDataSetChanged();
	}

	public SelectMoreAdater(Context context) {
		super();
		// The inflater uses the application context, while the stored activity context is used to
		// load the drawables.
		this.mInflater = LayoutInflater.from(context
				.getApplicationContext());
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both yield zero rows, so getView is never called for them.
		if (mObjects == null || mObjects.size() <= 0) {
			return 0;
		}
		return mObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return mObjects == null ? null : mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A layout that overrides this must still contain rl_select, tv_title and cb_select, because
	 * PropHoder looks up those ids.
	 */
	protected int getLayoutId() {
		return R.layout.item_house_format;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is ignored, so no state from an
		// earlier row can carry over.
		View view = mInflater.inflate(getLayoutId(), parent, false);
		final PropHoder holder = new PropHoder(view);
		view.setTag(holder);
		final CommomCheckIdNameBean selectMoreBean = getmObjects().get(position);
		holder.title.setText(selectMoreBean.getDisplayName());
		if (selectMoreBean.isChecked()){
			holder.checkBox.setChecked(true);
			Drawable drawable = context.getResources().getDrawable(R.drawable.house_property_select);
			// setCompoundDrawables draws with the drawable's existing bounds, so the bounds are
			// set here to its minimum size first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.checkBox.setCompoundDrawables(drawable, null, null, null);
		}else {
			holder.checkBox.setChecked(false);
			Drawable drawable = context.getResources().getDrawable(R.drawable.house_property_unselect);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.checkBox.setCompoundDrawables(drawable, null, null, null);
		}


		holder.rlSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toggle happens first, so the listener receives the state after the tap: an
				// unchecked row reports true.
				holder.checkBox.setChecked(!holder.checkBox.isChecked());
				if (iAddDeleteListener != null) {
					iAddDeleteListener.onAddDelete(holder.checkBox.isChecked(), selectMoreBean);
				}
			}
		});

		return view;
	}

	public interface IAddDeleteListener {
		public void onAddDelete(boolean isCheck, CommomCheckIdNameBean selectMoreBean);
	}

	public class PropHoder {
		public RelativeLayout rlSelect;
		public TextView title;
		public CheckBox checkBox;

		public PropHoder(View view) {
			rlSelect = (RelativeLayout) view.findViewById(R.id.rl_select);
			title = (TextView) view.findViewById(R.id.tv_title);
			checkBox = (CheckBox) view.findViewById(R.id.cb_select);
		}
	}

}
