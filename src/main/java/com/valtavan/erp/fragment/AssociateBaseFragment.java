/*
 * Base for search-result panes: it inflates a shared layout with a result list and an empty view,
 * hides the keyboard when the background is tapped, and then lets the subclass fill the pane.
 * Subclasses supply setEmptyData and setData, which are called in that order while the view is
 * created.
 */
package com.valtavan.erp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.AnalyticsFragment;
import com.valtavan.common.widget.RecycleEmptyView;
import com.valtavan.erp.activity.SearchCommonV4Activity;

public abstract class AssociateBaseFragment extends AnalyticsFragment {

	RecycleEmptyView recycleResult;
	LinearLayout llEmptyView;
	ImageView ivIcon;
	TextView tvMessage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View  view = inflater.inflate(R.layout.fragment_associate_base, null);
		recycleResult = (RecycleEmptyView) view.findViewById(R.id.recycle_result);
		llEmptyView = (LinearLayout) view.findViewById(R.id.ll_empty);
		ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
		// The view fields are bound before the abstract hooks run, so subclasses can use them
		// inside setEmptyData and setData.
		tvMessage = (TextView) view.findViewById(R.id.iv_message);
		//点击空白处收起键盘
		view.findViewById(R.id.rl_assocaite).setOnClickListener(new View.OnClickListener() {

			// The host must be a SearchCommonV4Activity, or this cast fails when the background is
			// tapped.
			@Override
			public void onClick(View v) {
				((SearchCommonV4Activity) getActivity()).hideInput();

			}
		});
		// The empty view's icon and text are set before setData, which may attach that view to the
		// list.
		setEmptyData();
		setData();
		return view;
	}

	public abstract void setData();

	public abstract void setEmptyData();

}
