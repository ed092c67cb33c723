/*
 * Renders house review items into a sale panel and a rent panel, from a HouseCommentResult and a
 * house state name held in the arguments. initData picks the panels by state. For RENT_SALE it
 * fills both panels and the radio group switches which one is visible; for SALE it fills only the
 * sale panel; any other state shows only the rent panel. refreshData stores a new result, empties
 * both panels and runs initData again, so it needs the views made in onCreateView. Each panel gets
 * one label-and-value row per item, or a centred placeholder when the list is null or empty.
 */
package com.valtavan.erp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.AnalyticsFragment;
import com.valtavan.common.widget.HorizontalTwoText;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.port.model.ModelWrapper;

import java.util.List;

/**
 * @desc: 房源点评
 */

public class HouseCommentFragment extends AnalyticsFragment implements RadioGroup.OnCheckedChangeListener {
	private ViewGroup ll_sale;
	private ViewGroup ll_rent;
	private RadioGroup radioGroup;

	public HouseCommentFragment() {
	}

	public static Fragment newInstance(ModelWrapper.HouseCommentResult houseComment, String houseState) {
		Fragment fragment = new HouseCommentFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("houseComment", houseComment);
		// The state is stored as a String through putSerializable, and initData casts it back to
		// String before comparing it with HouseState names.
		bundle.putSerializable("houseState", houseState);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * 刷新页面
	 */
	public void refreshData(ModelWrapper.HouseCommentResult houseComment) {
		// Replacing the argument means later initData runs read the new result.
		getArguments().putSerializable("houseComment", houseComment);
		// Both panels are cleared first because refreshView only appends views.
		ll_sale.removeAllViews();
		ll_rent.removeAllViews();
		initData();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_house_comment, null);
		initView(view);
		initData();
		return view;
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		ModelWrapper.HouseCommentResult houseComment = (ModelWrapper.HouseCommentResult) getArguments().get("houseComment");
		String houseState = (String) getArguments().get("houseState");
		// TextUtils.equals accepts a null state, which then falls through to the rent-only branch.
		if (TextUtils.equals(HouseState.RENT_SALE.name(), houseState)) {
			radioGroup.setVisibility(View.VISIBLE);
			radioGroup.setOnCheckedChangeListener(this);
			ll_sale.setVisibility(View.VISIBLE);
			refreshView(ll_sale, houseComment.saleRoomComment);
			refreshView(ll_rent, houseComment.rentRoomComment);
		} else {
			radioGroup.setVisibility(View.GONE);
			if (TextUtils.equals(HouseState.SALE.name(), houseState)) {
				ll_sale.setVisibility(View.VISIBLE);
				ll_rent.setVisibility(View.GONE);
				refreshView(ll_sale, houseComment.saleRoomComment);
			} else {
				ll_sale.setVisibility(View.GONE);
				ll_rent.setVisibility(View.VISIBLE);
				refreshView(ll_rent, houseComment.rentRoomComment);
			}
		}
	}

	private void initView(View view) {
		radioGroup = (RadioGroup) view.findViewById(R.id.rg_tab);
		ll_sale = (ViewGroup) view.findViewById(R.id.ll_sale);
		ll_rent = (ViewGroup) view.findViewById(R.id.ll_rent);
	}

	private void refreshView(ViewGroup parent, List<ModelWrapper.HouseCommentItem> commentList) {
		if (commentList == null || commentList.size() == 0) {
			TextView mShare = new TextView(getActivity());
			//设置字体大小15sp
			mShare.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			mShare.setText("暂无信息");
			mShare.setGravity(Gravity.CENTER_HORIZONTAL);
			mShare.setTextColor(getResources().getColor(R.color.color_858585));
			// The view is added before its layout params are read, because addView gives it the
			// parent's default params. The cast expects the parent to use margin params.
			parent.addView(mShare);
			//设置外边距
			ViewGroup.MarginLayoutParams shareLp = (ViewGroup.MarginLayoutParams) mShare.getLayoutParams();
			shareLp.topMargin = getResources().getDimensionPixelSize(R.dimen.qf_panel_margin_top);
			mShare.setLayoutParams(shareLp);
			return;
		}
		for (ModelWrapper.HouseCommentItem item : commentList) {
			// The row is inflated without a parent, so the root's layout params from the XML are
			// dropped and the panel's defaults apply.
			ViewGroup viewGroup = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.view_house_comment_item, null);
			HorizontalTwoText httcomment = (HorizontalTwoText) viewGroup.findViewById(R.id.httComment);
			httcomment.setLabel(item.lableDesc);
			httcomment.setText(item.value);
			parent.addView(viewGroup);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only the two known ids switch panels; any other checked id leaves both panels as they
		// are.
		switch (checkedId) {
			case R.id.rg_sale:
				ll_sale.setVisibility(View.VISIBLE);
				ll_rent.setVisibility(View.GONE);
				break;
			case R.id.rg_rent:
				ll_sale.setVisibility(View.GONE);
				ll_rent.setVisibility(View.VISIBLE);
				break;
		}
	}
}
