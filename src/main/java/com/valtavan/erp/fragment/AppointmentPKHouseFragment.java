/*
 * Shows a paged list of sale houses for the house state given to newInstance, lets the user toggle
 * rows, and hands back the checked rows through getSelectedHouse. onCreateView must run first,
 * because initView creates the list helper that loadData, onClick and getSelectedHouse use. Each
 * load resets the adapter, shows the loading box and starts a request whose form comes from
 * buildParms. The parsed page goes to onLoadDataComplete, which hides the box or shows an empty or
 * error layout. Typing is debounced, and the trimmed keyword is stored in the arguments bundle,
 * which buildParms reads back.
 */
package com.valtavan.erp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.adapter.RecyclerViewBaseAdapter;
import com.valtavan.common.exception.HttpParseException;
import com.valtavan.common.exception.NetworkUnavailableException;
import com.valtavan.common.exception.ServerDataExcepton;
import com.valtavan.common.network.QFOkHttpLRecyclerView;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.common.widget.AutoLoading;
import com.valtavan.constant.ERPUrls;
import com.valtavan.erp.adatper.ChooseAppointPkHouseAdapter;
import com.valtavan.erp.model.HouseBean;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.erp.qenum.HouseOrderEnum;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.port.model.IAppointmentHouse;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortReturnResult;
import com.valtavan.port.util.PortImageLoader;
import com.valtavan.tinker.util.TinkerManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppointmentPKHouseFragment extends LazyFragment implements View.OnClickListener, TextWatcher, OnItemClickListener {
	private AutoLoading box;
	private EditText etKeyword;
	private LRecyclerView mRecyclerView;
	QFOkHttpLRecyclerView xListViewHelper;

	/**
	 * One handler holds the pending delayInputRun, so onTextChanged and onDestroyView can cancel
	 * it before it runs.
	 */
	private Handler handler = new Handler();
	private String keyword;
	/**
	 * Each edit cancels and reposts the search, so it runs only once 350 ms pass with no further
	 * change.
	 */
	private static final int DELAY = 350;// 延迟350毫秒还没输入就发起搜索

	@Override
	public void fetchData() {
		loadData();
	}

	/**
	 * The cast relies on genListViewAdapter having built a ChooseAppointPkHouseAdapter, and
	 * xListViewHelper exists only after onCreateView.
	 */
	public ArrayList<IAppointmentHouse> getSelectedHouse() {
		return ((ChooseAppointPkHouseAdapter) xListViewHelper.getmAdapter()).getCheckedList();
	}

	/**
	 * buildParms and genListViewAdapter both read houseState from the arguments and cast it
	 * without a null check, so the fragment must be built through this factory.
	 */
	public static Fragment newInstance(HouseState houseState) {
		Fragment fragment = new AppointmentPKHouseFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("houseState", houseState);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		// Inflating with a null root means the layout_* attributes of the layout's root view are
		// not applied.
		View view = inflater.inflate(R.layout.fragment_appointment_pk_house, null);
		initView(view);
		return view;
	}

	private void initView(View view) {
		etKeyword = (EditText) view.findViewById(R.id.etKeyword);
		mRecyclerView = (LRecyclerView) view.findViewById(R.id.mRecyclerView);
		PortImageLoader.setRecyclerViewScrollListener(mRecyclerView);
		etKeyword.addTextChangedListener(this);
		// Requests go to BaseActivity.ip plus ERPUrls.query_uri; the overrides below supply the
		// layout, parse type, form fields, divider, adapter and result handling.
		xListViewHelper = new QFOkHttpLRecyclerView((BaseActivity) getActivity(), BaseActivity.ip + ERPUrls.query_uri, 0,
				mRecyclerView, 1, 20) {
			@Override
			public RecyclerView.LayoutManager getLayoutManager() {
				return new LinearLayoutManager(AppointmentPKHouseFragment.this.getActivity());
			}

			@Override
			public Type genParseType() {
				return new TypeToken<PortReturnResult<ModelWrapper.HouseListV4>>() {
				}.getType();
			}

			@Override
			public Map<String, String> getParams() {
				return buildParms(getPage(), getPageSize());
			}

			@Override
			public RecyclerView.ItemDecoration getDivider() {
				return new DividerDecoration.Builder(TinkerManager.getTinkerApplicationLike().getApplication())
						.setHeight(1f).setColorResource(R.color.color_divider).build();
			}

			@Override
			protected boolean isLastPage(List newItems) {
				// Compares the current page with pageCount from the last parsed response, not with
				// the size of newItems; with pageCount 3, page 3 is the last.
				ModelWrapper.HouseListV4 data = (ModelWrapper.HouseListV4) resultData.getData();
				return page == data.pageCount;
			}

			@Override
			public RecyclerViewBaseAdapter genListViewAdapter() {
				return new ChooseAppointPkHouseAdapter(getActivity()
						.getApplicationContext(), (HouseState) getArguments().getSerializable("houseState"));
			}

			@Override
			protected void onParseComplete(PortReturnResult data) {
				// Results can arrive after the fragment is detached, and getString or getActivity
				// would then fail, so every callback here checks isAdded first.
				if (AppointmentPKHouseFragment.this.isAdded()) {
					if (data == null) {
						this.handleException(new ServerDataExcepton(context.getString(R.string.server_data_exception)));
					} else {
						if (data.isSucceed()) {
							onNormalResult(data);
							// A successful response with no payload is shown as the same
							// server-data error as a null response.
							if (data.getData() != null) {
								processData((ModelWrapper.HouseListV4) data.getData());
							} else {
								this.handleException(new ServerDataExcepton(context.getString(R.string
										.server_data_exception)));
							}
						} else {
							// Results that are not successful go to the helper's shared error
							// handling instead of handleException.
							commonHandlerError(data);
						}
					}
				}
			}

			private void processData(ModelWrapper.HouseListV4 list) {
				if (AppointmentPKHouseFragment.this.isAdded()) {
					this.onLoadDataComplete(list.items);
				}
			}

			@Override
			protected void onLoadDataComplete(List newItems) {
				if (AppointmentPKHouseFragment.this.isAdded()) {
					super.onLoadDataComplete(newItems);
					// Checks the whole adapter list after super has added newItems, so the empty
					// layout appears only when nothing at all has been loaded.
					List<HouseBean> retList = this.getmAdapter().getmObjects();
					if (retList != null && retList.size() > 0) {
						box.hideAll();
					} else {
						onEmptyData(getString(R.string.common_empty_data), R.drawable.im_no_data, false);
						// Clears the adapter so the next load starts from an empty list.
						AppointmentPKHouseFragment.this.xListViewHelper.getmAdapter().reset();
					}
				}
			}

			@Override
			protected void handleException(Exception ex) {
				if (AppointmentPKHouseFragment.this.isAdded()) {
					// No network shows the offline layout; parse and server-data errors show their
					// own message with retry; anything else shows the generic server error, also
					// with retry.
					if (ex instanceof NetworkUnavailableException) {
						ViewUtils.setLoadingNoNetwork((BaseActivity) getActivity(), box);
					} else if (ex instanceof HttpParseException || ex instanceof ServerDataExcepton) {
						onEmptyData(ex.getMessage(), R.drawable.im_no_data, true);
					} else {
						onEmptyData(getString(R.string.server_error), R.drawable.im_no_data, true);
					}
					// After every handled error the adapter is reset, so a retry does not mix
					// stale rows with new ones.
					AppointmentPKHouseFragment.this.xListViewHelper.getmAdapter().reset();
				}
			}
		};
		((LRecyclerViewAdapter) mRecyclerView.getAdapter()).setOnItemClickListener(this);
	}

	/**
	 * Builds the plain form fields plus a JSON string under params. For page 2 and size 20 that
	 * gives currentPage 2, pageSize 20, and params holding type, houseState, sort, dir and, if a
	 * keyword is set, appKeyWord.
	 */
	private Map<String, String> buildParms(int page, int pageSize) {
		Map<String, String> parms = new HashMap<String, String>();
		parms.put("code", "querySaleHouse");
		parms.put("queryType", CommonQueryType.PAGE.name());
		parms.put("currentPage", String.valueOf(page));
		parms.put("pageSize", String.valueOf(pageSize));
		Map<String, Object> jsonParms = new HashMap<String, Object>();
		jsonParms.put("type", "ALL");
		jsonParms.put("houseState", ((HouseState) getArguments().getSerializable("houseState")).name());
		// A null or empty keyword leaves appKeyWord out, so the query is not filtered by keyword.
		String keyWord = (String) getArguments().getSerializable("searchKey");
		if (!TextUtils.isEmpty(keyWord))
			jsonParms.put("appKeyWord", keyWord);
		jsonParms.put("sort", HouseOrderEnum.RECEIVEDESC.getValue1());
		jsonParms.put("dir", HouseOrderEnum.RECEIVEDESC.getValue2());
		Gson gson = new Gson();
		parms.put("params", gson.toJson(jsonParms));
		return parms;
	}

	/**
	 * 处理一些只需要显示提示信息的异常页面
	 *
	 * @param reason
	 * @param imgResId
	 */
	private void onEmptyData(String reason, int imgResId, boolean showRetry) {
		// box is created in loadData, so this may only be reached after a load has started; the
		// retry button routes back to onClick.
		box.setEmptyData(reason, imgResId, showRetry);
		box.setClickListener(AppointmentPKHouseFragment.this);
		box.showExceptionLayout();
	}

	private void loadData() {
		// Reset comes first so a new keyword or retry replaces the old rows instead of adding to
		// them.
		xListViewHelper.getmAdapter().reset();
		// The loading box is built once, over the RecyclerView's parent, and reused on later
		// loads.
		if (box == null) {
			box = new AutoLoading(getActivity(), (ViewGroup) mRecyclerView.getParent());
			box.setClickListener(AppointmentPKHouseFragment.this);
		}
		box.showLoadingLayout();
		xListViewHelper.setListView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.exception_button:
				// Retry reloads with the keyword that is currently stored in the arguments.
				loadData();
				break;
			default:
				break;
		}
	}

	@Override
	public void onItemClick(View view, int position) {
		((ChooseAppointPkHouseAdapter) xListViewHelper.getmAdapter()).switchSelectedState(position);
	}

	private void doSearchKey(String keyword) {
		// Stored in the arguments so that buildParms picks it up for every page of the new search.
		getArguments().putSerializable("searchKey", keyword);
		loadData();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Cancels any pending search on each change, so only the last edit can trigger one.
		handler.removeCallbacks(delayInputRun);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Trimmed, so "  ab " searches "ab" and whitespace alone becomes empty, which means no
		// filter.
		keyword = s.toString().trim();
		handler.postDelayed(delayInputRun, DELAY);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops a pending search so it cannot start a load after the view is gone.
		handler.removeCallbacks(delayInputRun);
	}

	/**
	 * 异步延迟加载输入框数据
	 */
	private Runnable delayInputRun = new Runnable() {
		@Override
		public void run() {
			doSearchKey(keyword);
		}
	};
}
