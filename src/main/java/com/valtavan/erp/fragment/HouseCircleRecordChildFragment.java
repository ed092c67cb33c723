/*
 * Shows one paged list of operation records for a single record type, fetched through a
 * QFOkHttpXListView helper. newInstance stores the tab position and type in the arguments, and
 * buildParms reads the type back on each request. The helper's callbacks drive an AutoLoading box
 * over the list: a loading layout while fetching, the list when it has rows, a custom empty view
 * with a follow button when it has none, and an error layout with a retry button on failure.
 * loadData starts the fetch, and the parent tab fragment calls it again when it becomes visible.
 */
package com.valtavan.erp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.AnalyticsFragment;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.common.exception.HttpParseException;
import com.valtavan.common.exception.NetworkUnavailableException;
import com.valtavan.common.exception.ServerDataExcepton;
import com.valtavan.common.network.QFOkHttpXListView;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.common.widget.AutoLoading;
import com.valtavan.common.widget.XListView;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.erp.activity.QFHouseListActivityV4;
import com.valtavan.erp.adatper.OperationRecordAdapter;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.erp.qenum.HouseListFromEnum;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.erp.qenum.StructOperationFieldParentEnum;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortReturnResult;
import com.valtavan.port.util.PortImageLoader;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc: 房源圈操作记录子Fragment
 */

public class HouseCircleRecordChildFragment extends AnalyticsFragment implements View.OnClickListener {

	/**
	 * Handles the request, the paging and the adapter. It is created in initView, so loadData can
	 * only run after initView.
	 */
	QFOkHttpXListView<ModelWrapper.OperationRecordBean> xListViewHelper;
	private XListView xListView;
	private AutoLoading box;
	/**
	 * Tag under which the custom empty view is registered with the box and later shown.
	 */
	private static final String NEW_EMPTY_TAG = "new_empty";

	public HouseCircleRecordChildFragment() {
	}

	public static Fragment newInstance(int position, StructOperationFieldParentEnum qrType) {
		Fragment fragment = new HouseCircleRecordChildFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		bundle.putSerializable("qrType", qrType);
		fragment.setArguments(bundle);
		return fragment;
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_house_circle_record_child, null);
		initView(view);
		// The empty view is built here, after initView has created the box. A click on its
		// btnFollow goes to onClick, which opens the house list.
		View hcFollowView = inflater.inflate(R.layout.loading_hc_follow_empty, null);
		hcFollowView.findViewById(R.id.btnFollow).setOnClickListener(this);
		box.addCustomView(hcFollowView, NEW_EMPTY_TAG);
		loadData();
		return view;
	}

	/**
	 * Builds the query for one page. For example, page 2 with size 10 gives queryType PAGE,
	 * currentPage "2" and pageSize "10". For any type other than All, params also holds a JSON
	 * object whose type field is the enum constant's name.
	 */
	protected Map<String, String> buildParms(int page, int pageSize) {
		Map<String, String> parms = new HashMap<String, String>();
		parms.put("queryType", CommonQueryType.PAGE.name());
		parms.put("currentPage", String.valueOf(page));
		parms.put("pageSize", String.valueOf(pageSize));
		StructOperationFieldParentEnum qrType = ((StructOperationFieldParentEnum) getArguments().getSerializable("qrType"));
		//全部不需要传
		if (qrType != StructOperationFieldParentEnum.All) {
			Map<String, Object> jsonParms = new HashMap<>();
			jsonParms.put("type", qrType.name());
			Gson gson = new Gson();
			parms.put("params", gson.toJson(jsonParms));
		}
		return parms;
	}

	/**
	 * 处理异常/空数据
	 *
	 * @param exceptionTipText
	 * @param exceptionIconResId
	 * @param exceptionButtonVisibility
	 */
	private void onEmptyData(String exceptionTipText, int exceptionIconResId, boolean exceptionButtonVisibility) {
		// Fills the box's exception layout with the message, the icon and the retry-button
		// visibility. It routes clicks to onClick, where exception_button reloads the list.
		box.setEmptyData(exceptionTipText, exceptionIconResId, exceptionButtonVisibility);
		box.setClickListener(this);
		box.showExceptionLayout();
	}

	private void initView(View view) {
		xListView = (XListView) view.findViewById(R.id.lvResult);
		PortImageLoader.setListViewScrollListener(xListView);
		// The box wraps the list view so it can show loading, empty and error layouts over it.
		box = new AutoLoading(getActivity(), xListView);
		xListViewHelper = new QFOkHttpXListView<ModelWrapper.OperationRecordBean>(((BaseActivity) getActivity()), BaseActivity.ip + ERPUrls.GET_OPERATION_LIST, 0, xListView, 1, 10) {
			@Override
			public Type genParseType() {
				// Tells Gson to parse the response as a PortReturnResult that wraps a list of
				// records. The anonymous TypeToken subclass keeps the generic type at runtime.
				return new TypeToken<PortReturnResult<List<ModelWrapper.OperationRecordBean>>>() {
				}.getType();
			}

			@Override
			public Map<String, String> getParams() {
				// Called for each request, so the page values come from the helper's current
				// paging state at that moment.
				Map<String, String> params = buildParms(getPage(), getPageSize());
				return params;
			}

			@Override
			public CustomerListAdapter<ModelWrapper.OperationRecordBean> genListViewAdapter() {
				return new OperationRecordAdapter(HouseCircleRecordChildFragment.this.getActivity().getApplicationContext(), -1);
			}

			@Override
			protected void onLoadDataComplete(List<ModelWrapper.OperationRecordBean> newItems) {
				// A response can arrive after the fragment has left its activity. Returning early
				// avoids touching its views, and in handleException avoids getString, which throws
				// without an activity.
				if (!HouseCircleRecordChildFragment.this.isAdded()) {// Fragment 已经不在 Activity 中
					return;
				}
				super.onLoadDataComplete(newItems);
				// 如果没有数据则显示空白界面
				List<ModelWrapper.OperationRecordBean> retList = getmAdapter().getmObjects();
				// Emptiness is judged on the adapter's items after the base handling has run, not
				// on newItems.
				if (retList != null && retList.size() > 0) {
					box.hideAll();
				} else {
					box.showCustomView(NEW_EMPTY_TAG);
					// With no rows, the custom empty view replaces the list and the adapter is
					// reset.
					xListViewHelper.getmAdapter().reset();
				}

			}

			@Override
			protected void handleException(Exception ex) {
				if (!HouseCircleRecordChildFragment.this.isAdded()) {// Fragment 已经不在 Activity 中
					return;
				}
				// Loss of network shows the shared no-network layout. Parse and server-data errors
				// show their own message with a retry button, and any other error shows the
				// generic server error string.
				if (ex instanceof NetworkUnavailableException) {
					ViewUtils.setLoadingNoNetwork(((BaseActivity) HouseCircleRecordChildFragment.this.getActivity()), box);
				} else if (ex instanceof HttpParseException
						|| ex instanceof ServerDataExcepton) {
					onEmptyData(ex.getMessage(), R.drawable.ic_no_trend, true);
				} else {
					onEmptyData(HouseCircleRecordChildFragment.this.getString(R.string.server_error), R.drawable.ic_no_trend, true);
				}
				// The adapter is reset after each handled error, as in the empty case.
				xListViewHelper.getmAdapter().reset();
			}

		};
	}

	/**
	 * Resets the adapter, shows the loading layout and asks the helper to fetch. The retry button
	 * and the parent tab both call it. The box is created here only if it is missing, and in that
	 * case the custom empty view is not added to it.
	 */
	public void loadData() {
		// 加载列表
		xListViewHelper.getmAdapter().reset();
		if (box == null) {
			box = new AutoLoading(getActivity(), xListView);
			box.setClickListener(this);
		}
		box.showLoadingLayout();
		xListViewHelper.setListView();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			//重新加载列表
			case R.id.exception_button:
				loadData();
				break;
			//跳转到房源列表页面
			case R.id.btnFollow:
				// The activity is started from the application context, which has no task of its
				// own, so FLAG_ACTIVITY_NEW_TASK is needed. The house list opens with SALE state
				// and the RENTSALE source.
				Intent intentFollow = new Intent(getContext().getApplicationContext(), QFHouseListActivityV4.class);
				intentFollow.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intentFollow.putExtra(Extras.ENUM_KEY, HouseState.SALE);
				intentFollow.putExtra(Extras.FORM_KEY, HouseListFromEnum.RENTSALE);
				getContext().getApplicationContext().startActivity(intentFollow);
				break;
		}
	}
}
