/*
 * Renders each item as a single text row showing its display name, with an area's listing count
 * appended in grey when positive, and highlights the row whose position equals selectIndex. It
 * inherits list storage and the inflater from CustomerListAdapter and casts every stored item to
 * IDisplay in getView. Subclasses can change the row layout through getLayoutId and the highlight
 * styling through onSelection.
 */
package com.valtavan.common.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.callback.IDisplay;
import com.valtavan.xinpantong.pojo.AreaInfo;

/**
 *  自定义的筛选适配器
 * */
public class CustomerFilterOptionAdater<T> extends CustomerListAdapter<T> {
	/**
	 * Position of the highlighted row; -1 matches no position, so no row is highlighted until the
	 * value is changed.
	 */
	protected int selectIndex=-1;

	public CustomerFilterOptionAdater(Context context) {
		super(context);
	}

	/**
	 * 当选择不同项的时候，设置选择与不选中的背景图片
	 * */
	protected void onSelection(int position,TextView textView){
		// Runs on every bind because a recycled row keeps the background it had at its previous
		// position.
		if (selectIndex == position) {
			textView.setBackgroundColor(context.getResources().getColor(R.color.color_EB));
		}else{
			textView.setBackgroundResource(R.drawable.item_popup_bg_selector);
		}
	}

	protected int getLayoutId(){
		return R.layout.item_popup;
	}

	@Override
	public View getView(int i, View v, ViewGroup parent) {
		PropHoder mPropHoder=null;
		if (v == null) {
			v = mInflater.inflate(getLayoutId(), parent, false);			
			mPropHoder=new PropHoder(v);
			v.setTag(mPropHoder);
		}else{			
			mPropHoder=(PropHoder) v.getTag();
		}
		// An item that does not implement IDisplay throws ClassCastException here.
		IDisplay disply = (IDisplay) this.getmObjects().get(i);
		mPropHoder.propName.setText(disply.getDisplayName());
		if(disply instanceof AreaInfo){
			AreaInfo info = (AreaInfo) disply;
			// For example, a count of 12 shows the name followed by "(12套)" in grey; a count of
			// zero or less keeps the plain name set above.
			if(info.getStatCount()>0){
				String spany = "<font color='#999999'>("+info.getStatCount()+"套)</font>";
				Spanned displayname = Html.fromHtml(disply.getDisplayName()+spany);
				mPropHoder.propName.setText(displayname);
			}
		}

		onSelection(i,mPropHoder.propName);
		return v;
	}
	
	/**
	 * Caches the name TextView on the row via setTag, so recycled rows skip findViewById.
	 */
	public class PropHoder{
		public TextView propName;
		public PropHoder(View view) {
			propName = (TextView) view.findViewById(R.id.tv_name);
		}
	}
	
}
