/*
 * The new-house tab of the viewing house picker. Its QFOkHttpLRecyclerView is built in
 * onCreateView but loads only when LazyFragment calls fetchData. Each reply is unwrapped from
 * XFAppointHouseResult, and paging stops at the reply's pageCount. Row taps toggle a check in
 * ChooseAppointXFHouseAdapter, and getSelectedHouse hands the checked houses to the picker page.
 */
package com.valtavan.erp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.adapter.RecyclerViewBaseAdapter;
import com.valtavan.common.network.QFOkHttpLRecyclerView;
import com.valtavan.constant.ERPUrls;
import com.valtavan.erp.adatper.ChooseAppointXFHouseAdapter;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.port.model.IAppointmentHouse;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 约看选房的新房页签：分页列出新房楼盘，点一行勾选或取消；选房页确定时取走勾选的楼盘。
 */
public class AppointmentXFHouseFragment extends LazyFragment implements OnItemClickListener {
	/**
	 * Set in onCreateView. Both fetchData and getSelectedHouse use it, so they need the view to
	 * exist.
	 */
	private QFOkHttpLRecyclerView<ModelWrapper.XFAppointHouseItem> xListViewHelper;

	@Override
	public void fetchData() {
		// Called through LazyFragment only once the tab is visible and its view is ready, so the
		// first page loads on first display.
		xListViewHelper.setListView();
	}

	public ArrayList<IAppointmentHouse> getSelectedHouse() {
		return ((ChooseAppointXFHouseAdapter) xListViewHelper.getmAdapter()).getCheckedList();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		// Reuses another picker tab's layout. The keyword box is hidden because this query sends
		// no keyword.
		View view = inflater.inflate(R.layout.fragment_appointment_pk_house, null);
		view.findViewById(R.id.etKeyword).setVisibility(View.GONE);
		LRecyclerView mRecyclerView = (LRecyclerView) view.findViewById(R.id.mRecyclerView);
		// Paging starts at page 1 with 20 houses a page.
		xListViewHelper = new QFOkHttpLRecyclerView<ModelWrapper.XFAppointHouseItem>((BaseActivity) getActivity(),
				BaseActivity.ip + ERPUrls.query_uri, 0, mRecyclerView, 1, 20) {
			@Override
			public RecyclerView.LayoutManager getLayoutManager() {
				return new LinearLayoutManager(AppointmentXFHouseFragment.this.getActivity());
			}

			@Override
			public Type genParseType() {
				return new TypeToken<PortReturnResult<ModelWrapper.XFAppointHouseResult>>() {
				}.getType();
			}

			@Override
			public Map<String, String> getParams() {
				Map<String, String> parms = new HashMap<String, String>();
				parms.put("code", "queryNewHouseList");
				parms.put("queryType", CommonQueryType.PAGE.name());
				parms.put("currentPage", String.valueOf(getPage()));
				parms.put("pageSize", String.valueOf(getPageSize()));
				return parms;
			}

			@Override
			public RecyclerViewBaseAdapter<ModelWrapper.XFAppointHouseItem> genListViewAdapter() {
				return new ChooseAppointXFHouseAdapter(getActivity().getApplicationContext());
			}

			@Override
			protected void onParseComplete(PortReturnResult data) {
				// The rows sit inside XFAppointHouseResult.items, so a successful reply with data
				// is unwrapped here. A failed reply or one without data goes to the default
				// handling.
				if (data != null && data.isSucceed() && data.getData() != null) {
					onLoadDataComplete(((ModelWrapper.XFAppointHouseResult) data.getData()).items);
				} else {
					super.onParseComplete(data);
				}
			}

			@Override
			protected boolean isLastPage(List<ModelWrapper.XFAppointHouseItem> newItems) {
				// Stops once page reaches the reply's pageCount, e.g. a pageCount of 3 ends after
				// page 3. It uses resultData, not the number of new items.
				return page >= ((ModelWrapper.XFAppointHouseResult) resultData.getData()).pageCount;
			}
		};
		((LRecyclerViewAdapter) mRecyclerView.getAdapter()).setOnItemClickListener(this);
		return view;
	}

	/**
	 * Each tap flips that row's checked state, and getSelectedHouse later reads the checked set.
	 */
	@Override
	public void onItemClick(View view, int position) {
		((ChooseAppointXFHouseAdapter) xListViewHelper.getmAdapter()).switchSelectedState(position);
	}
}
