/*
 * Shows a paged list of houses for a single day; the day comes from the hosting activity's "time"
 * intent extra, and houseType decides which date fields are filtered. onCreateView inflates the
 * layout and builds an anonymous QFOkHttpXListView helper. Its getParams delegates to buildParms,
 * and its parse and error callbacks fill the adapter, the sale and rent count labels and the
 * AutoLoading box. onCreateView does not call setListView. switchHouse stores houseState and calls
 * loadDataSale, which needs xListView and xListViewHelperSale, so it must run after onCreateView.
 * Subclasses supply ClickMethod, and list taps go through MyHouseClick to the photo or detail
 * screens.
 */
package com.valtavan.erp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.valtavan.erp.activity.HouseDetailV421;
import com.valtavan.erp.activity.QFPHousePhotoActivity;
import com.valtavan.erp.adatper.QFHouseAdapter;
import com.valtavan.erp.model.HouseBean;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.erp.qenum.HouseOrderEnum;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.erp.qenum.PhotoTypeEnum;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortReturnResult;
import com.valtavan.port.util.PortImageLoader;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public abstract class TodayHouseFragment extends AnalyticsFragment {

	/**
	 * Sent as "houseState" in the request filter; switchHouse replaces it before every reload.
	 */
	private String houseState="SALE";
	/**
	 * Created in loadDataSale rather than onCreateView; every callback that shows a result reads
	 * it, so they rely on a load started through loadDataSale.
	 */
	private AutoLoading box;
	private TextView mTvSaleCount;
	private TextView mTvRentCount;
	private XListView xListView;
	/**
	 * houseType, type and special are set only by the three-argument constructor; with the
	 * no-argument constructor they stay null, buildParms adds no date keys and getEmptyPromt
	 * returns the default prompt.
	 */
	private String houseType ;
	private String type;
	/**
	 * Used as both the start and end of the date range, so each query covers exactly that one
	 * value.
	 */
	private String time;
	private String special;
	BaseActivity mActivity;
	QFOkHttpXListView<HouseBean> xListViewHelperSale;

	public TodayHouseFragment() {
		super();
	}

	public TodayHouseFragment(String houseType,String type,String Special){
		this.houseType=houseType;
		this.type=type;
		this.special=Special;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The hosting activity must be a BaseActivity, otherwise this cast throws
		// ClassCastException.
		mActivity = (BaseActivity) activity;
	}

	public View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		time = getActivity().getIntent().getStringExtra("time");

		// Kept in a public field because subclasses look up their buttons in it.
		view = inflater.inflate(R.layout.fragment_xinzeng_house, null);
		mTvSaleCount = (TextView) view.findViewById(R.id.tv_sale_count);
		mTvRentCount = (TextView) view.findViewById(R.id.tv_rent_count);
		xListView = (XListView) view.findViewById(R.id.lvResult);

		PortImageLoader.setListViewScrollListener(xListView);
		String url = BaseActivity.ip + ERPUrls.query_uri;
		// Constructing the helper sends nothing; requests start when loadDataSale calls
		// setListView, and each one reads page and size back through getPage() and getPageSize().
		xListViewHelperSale = new QFOkHttpXListView<HouseBean>(mActivity,url,
				0,xListView,1,10) {
			@Override
			public Type genParseType() {
				// processData casts data.getData() to HouseSourceList, so this type must match it.
				return new TypeToken<PortReturnResult<ModelWrapper.HouseSourceList>>() {}.getType();
			}

			@Override
			public Map<String, String> getParams() {
				return buildParms(getPage(), getPageSize());
			}

			@Override
			public CustomerListAdapter<HouseBean> genListViewAdapter() {
				return new QFHouseAdapter(mActivity.getApplicationContext(), -1,true, HouseState.SALE,new MyHouseClick());
			}

			@Override
			protected void onParseComplete(PortReturnResult data) {
				// A null result is reported as a server-data exception; a successful one goes to
				// onNormalResult and then to processData only if it carries data; anything else
				// goes to commonHandlerError.
				if (data == null) {
					handleException(new ServerDataExcepton(mActivity.getString(R.string.server_data_exception)));
				} else if (data.isSucceed()) {
					onNormalResult(data);
					if (data.getData()!=null){
						processData((ModelWrapper.HouseSourceList) data.getData());
					}
				} else {
					commonHandlerError(data);
				}
			}

			public void processData(ModelWrapper.HouseSourceList list){
				List<HouseBean> newItems = list.items;
				// The count labels update whenever items is non-null, even if it is empty; a blank
				// count leaves the old label text in place.
				if(newItems != null || (newItems != null && newItems.size() > 0)){
					if(list.otherValue != null ) {
						if (!TextUtils.isEmpty(list.otherValue.saleCount)) {
							mTvSaleCount.setText(list.otherValue.saleCount + "套");
						}
						if (!TextUtils.isEmpty(list.otherValue.rentCount)) {
							mTvRentCount.setText(list.otherValue.rentCount + "套");
						}
					}
				}
				// A refresh clears old rows first. If pageCount is 3, page 1 appends and moves
				// page to 2, and loading page 3 disables pull-to-load-more instead of
				// incrementing.
				if(newItems == null || newItems.size() == 0){
					if(refresh){
						mAdapter.reset();
					}
					listView.setPullLoadEnable(false);
				}else{
					if(refresh){
						mAdapter.reset();
					}
					mAdapter.addAll(newItems);
					if(page == list.pageCount){
						listView.setPullLoadEnable(false);
					} else {
						page++;
					}
				}
				onLoad();
				// The whole adapter, not just this page, decides between hiding the box and
				// showing the empty prompt; isAdded guards getString, which needs an attached
				// fragment.
				List<HouseBean> retList = getmAdapter().getmObjects();
				if (retList != null && retList.size() > 0) {
					box.hideAll();
				} else {
					if (isAdded()) {
						onEmptyDataSale(getEmptyPromt(),R.drawable.im_can_found_house,false);
						xListViewHelperSale.getmAdapter().reset();
					}
				}
			}

			@Override
			protected void handleException(Exception ex) {
				// Does nothing once detached. Parse and server-data errors show their own message,
				// other non-network errors a generic one, and the adapter is cleared in every
				// attached case.
				if (isAdded()) {
					if (ex instanceof NetworkUnavailableException) {
						ViewUtils.setLoadingNoNetwork(mActivity, box);
					} else if (ex instanceof HttpParseException || ex instanceof ServerDataExcepton) {
						onEmptyDataSale(ex.getMessage(),R.drawable.im_no_data,true);
					} else {
						onEmptyDataSale(getString(R.string.server_error),R.drawable.im_no_data,true);
					}
					xListViewHelperSale.getmAdapter().reset();
				}
			}
		};
		return view;
	}

	/**
	 * Only "zhuda" gets a distinct message; every other value, including null, gets the today
	 * prompt.
	 */
	private String getEmptyPromt() {
		if("xinzeng".equals(houseType)){
			return getString(R.string.house_today_empty_promt);
		}else if("shencha".equals(houseType)){
			return getString(R.string.house_today_empty_promt);
		}else if("shikan".equals(houseType)){
			return getString(R.string.house_today_empty_promt);
		}else if("zhuda".equals(houseType)){
			return getString(R.string.house_zhuda_empty_promt);
		}
		return getString(R.string.house_today_empty_promt);
	}

	/**
	 * Paging fields go straight into the form map, while the filter is JSON-encoded by Gson into
	 * "params"; Gson leaves out null values by default, so a null type or time is not sent.
	 * Sorting is fixed to RECEIVEDESC.
	 */
	private Map<String, String> buildParms(int page, int pageSize) {
		Map<String, String> parms = new HashMap<String, String>();
		parms.put("code", "querySaleHouse");
		parms.put("queryType", CommonQueryType.PAGE.name());
		parms.put("currentPage", String.valueOf(page));
		parms.put("pageSize", String.valueOf(pageSize));
		Map<String, Object> jsonParms=new HashMap<String, Object>();
		jsonParms.put("sessionId", mActivity.sessionId);
		jsonParms.put("sort",HouseOrderEnum.RECEIVEDESC.getValue1());
		jsonParms.put("dir", HouseOrderEnum.RECEIVEDESC.getValue2());
		jsonParms.put("houseState", houseState);
		jsonParms.put("type",type);

		// For "shikan" with time T, this sends surveyStartTime=T, surveyEndTime=T and
		// hasSurveyPerson="1"; an unmatched houseType adds no date keys.
		if("xinzeng".equals(houseType)){
			jsonParms.put("receiveDateBegin",time);
			jsonParms.put("receiveDateEnd", time);
		}else if("shencha".equals(houseType)){
			jsonParms.put("checkHouseStartTime",time);
			jsonParms.put("checkHouseEndTime", time);
			jsonParms.put("special", special);
		}else if("shikan".equals(houseType)){
			jsonParms.put("surveyStartTime",time);
			jsonParms.put("surveyEndTime",time);
			jsonParms.put("hasSurveyPerson","1");
		}else if("zhuda".equals(houseType)){
			jsonParms.put("receiveDateBegin",time);
			jsonParms.put("receiveDateEnd", time);
		}

		Gson gson = new Gson();
		parms.put("params", gson.toJson(jsonParms));
		return parms;
	}
	/**
	 * Needs box from loadDataSale; isShow is passed straight to setEmptyData.
	 */
	private void onEmptyDataSale(String reason, int imgId, boolean isShow) {
		box.setEmptyData(reason, imgId, isShow);
		box.showExceptionLayout();
	}

	private void loadDataSale() {
		// Clears old rows before the fresh box shows its loading layout; a new AutoLoading is
		// built on every call.
		xListViewHelperSale.getmAdapter().reset();
		box = new AutoLoading(mActivity, xListView);
		box.showLoadingLayout();
		xListViewHelperSale.setListView();
	}

	/**
	 * Implemented by subclasses, which call it themselves after the view exists.
	 */
	public abstract void ClickMethod();


	class MyHouseClick implements QFHouseAdapter.onHouseClick {

		@Override
		public void imgeClick(HouseBean bean) {
			// Opens the photo screen only if there is a panorama image or houseImage is true,
			// always at index 0; photoType is set to PANORAMA only in the panorama case.
			boolean panograph = false;
			if (TextUtils.isEmpty(bean.panoramaImage)==false){
				panograph = true;
			}
			if (panograph == true || bean.houseImage == true) {
				Intent intent = new Intent(mActivity,
						QFPHousePhotoActivity.class);
				intent.putExtra(Extras.STRING_KEY, bean.getId());

				intent.putExtra("currentIndex", 0);
				if(panograph == true){
					intent.putExtra("photoType", PhotoTypeEnum.PANORAMA);
				}
				startActivity(intent);
			}
		}
		@Override
		public void detailClick(HouseBean bean) {
			Intent intent = new Intent(mActivity,
					HouseDetailV421.class);
			intent.putExtra(Extras.STRING_KEY, bean.getId());
			// HouseState.valueOf throws IllegalArgumentException for a name that is not a constant
			// and NullPointerException for null; ENUM_KEY is added only for "SALE" or "RENT";
			// request code is 2.
			intent.putExtra(Extras.HOUSE_STATE, HouseState.valueOf(bean.houseState));
			if ("SALE".equals(bean.houseState)){
				intent.putExtra(Extras.ENUM_KEY, HouseState.SALE);
			}
			else if ("RENT".equals(bean.houseState)){
				intent.putExtra(Extras.ENUM_KEY, HouseState.RENT);
			}
			startActivityForResult(intent, 2);
		}
	}

	/**
	 * Entry point for loading: call only after onCreateView has run.
	 */
	public void switchHouse(String houseState) {
		this.houseState=houseState;
		loadDataSale();
	}
}
