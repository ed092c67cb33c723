/*
 * Shows one tab of a paged house list loaded from the server. newIntance stores the tab and its
 * position in the arguments; the list helper asks buildParms for each page's request, and
 * buildParms reads the tab's bizType and any FilterCondition that doFilterCondition saved in the
 * arguments. A load runs when the fragment becomes visible, when the filter for this position
 * changes, when a SaveEntrustSuccess event of the same sale-or-rent kind arrives, or when retry is
 * pressed. Responses pass through onParseComplete, processData and onLoadDataComplete, and errors
 * go to handleException; both paths switch the AutoLoading box between its content, empty and
 * error layouts. The host activity must implement IPublishReadyClick.
 */
package com.valtavan.port.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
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
import com.valtavan.erp.fragment.LazyFragment;
import com.valtavan.erp.model.FilterCondition;
import com.valtavan.erp.model.HouseBean;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.port.activity.PublishReadyListActivity;
import com.valtavan.port.adapter.PublishReadyAdapter;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortReturnResult;
import com.valtavan.port.util.PortImageLoader;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待录入房源
 */
public class PublishReadyFragment extends LazyFragment implements View.OnClickListener {
    /**
     * Created on the first loadData call and reused afterwards; the result and error handlers use
     * it without a null check.
     */
    private AutoLoading box;
    private XListView xListView;
    /**
     * The host activity, cast in onAttach and handed to every adapter the helper creates.
     */
    private PublishReadyAdapter.IPublishReadyClick listClick;

    public static Fragment newIntance(int position, PublishReadyListActivity.PublishReadyTabItem tabItem) {
        Fragment dd = new PublishReadyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tabItem", tabItem);
        bundle.putInt("position", position);
        dd.setArguments(bundle);
        return dd;
    }

    /**
     * ListView 逻辑帮助类
     */
    QFOkHttpXListView<HouseBean> xListViewHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Turns a host that lacks the interface into an immediate failure with a readable
            // message, instead of a failure later when a row is clicked.
            listClick = (PublishReadyAdapter.IPublishReadyClick) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + "must implement IPublishReadyClick");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so events are received only while the view
        // exists.
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_house_circle_record_child, null);
        initView(view);
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Every tab stores the condition, but only the tab at the matching position reloads now; the
     * others use it on their next load, because buildParms reads the arguments each time.
     */
    public void doFilterCondition(FilterCondition condition, int position) {
        getArguments().putSerializable("condition", condition);
        if (getArguments().getInt("position") == position) {
            loadData();
        }
    }

    public void onEventMainThread(EventMessage.SaveEntrustSuccess event) {
        PublishReadyListActivity.PublishReadyTabItem tabItem = (PublishReadyListActivity.PublishReadyTabItem) getArguments().getSerializable("tabItem");
        // A SALE tab reloads when event.isSale is true, and a tab of any other bizType reloads
        // when it is false; a missing tabItem is ignored.
        if (tabItem != null && (tabItem.bizType == HouseState.SALE) == event.isSale) {
            loadData();
        }
    }

    private void initView(View view) {
        xListView = (XListView) view.findViewById(R.id.lvResult);
        PortImageLoader.setListViewScrollListener(xListView);
        // The helper calls back into the overrides below for the response type, the request
        // parameters, the adapter and result handling.
        xListViewHelper = new QFOkHttpXListView<HouseBean>((BaseActivity) getActivity(), BaseActivity.ip + ERPUrls.query_uri, 0, xListView, 1, 10){

            @Override
            public Type genParseType() {
                // The anonymous TypeToken subclass keeps the full generic type at runtime so Gson
                // can parse the nested result.
                return new TypeToken<PortReturnResult<ModelWrapper.HouseSourceList>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                // Page and page size come from the helper, so paging state lives there while the
                // filters live in this fragment's arguments.
                return PublishReadyFragment.this.buildParms(getPage(), getPageSize());
            }

            @Override
            public CustomerListAdapter genListViewAdapter() {
                PublishReadyListActivity.PublishReadyTabItem tabItem = (PublishReadyListActivity.PublishReadyTabItem) PublishReadyFragment.this.getArguments().getSerializable("tabItem");
                return new PublishReadyAdapter(PublishReadyFragment.this.getActivity().getApplicationContext(), -1, tabItem, listClick);
            }

            @Override
            protected void onParseComplete(PortReturnResult data) {
                // Responses can arrive after the fragment is detached or removed, so each callback
                // returns early in that case.
                if (PublishReadyFragment.this.isDetached() || !PublishReadyFragment.this.isAdded()) {
                    return;
                }
                // A null response and a successful response with null data are both treated as a
                // server data error; an unsuccessful response goes to the helper's common error
                // handling.
                if (data == null) {
                    handleException(new ServerDataExcepton(context.getString(R.string.server_data_exception)));
                } else if (data.isSucceed()) {
                    if (data.getData() != null) {
                        processData((ModelWrapper.HouseSourceList) data.getData());
                    } else {
                        handleException(new ServerDataExcepton(context.getString(R.string.server_data_exception)));
                    }
                } else {
                    commonHandlerError(data);
                }
            }

            @Override
            protected boolean isLastPage(List<HouseBean> newItems) {
                // Compares the helper's current page with the pageCount of the latest response;
                // for example, page 3 with pageCount 3 ends paging.
                ModelWrapper.HouseSourceList data = (ModelWrapper.HouseSourceList) resultData.getData();
                return page == data.pageCount;
            }

            private void processData(ModelWrapper.HouseSourceList list) {
                if (PublishReadyFragment.this.isDetached()) {
                    return;
                }
                if (list != null) {
                    // The rule data is posted only for page 1, so it goes out once for each fresh
                    // load and not again for later pages.
                    if (list.otherValue != null && list.currentPage == 1) {
                        EventBus.getDefault().post(new EventMessage.LoadPublishRuleSuccess(list.otherValue));
                    }
                    onLoadDataComplete(list.items);
                } else {
                    handleException(new ServerDataExcepton(context.getString(R.string.server_data_exception)));
                }
            }

            @Override
            protected void onLoadDataComplete(List<HouseBean> newItems) {
                if (PublishReadyFragment.this.isDetached()) {
                    return;
                }
                super.onLoadDataComplete(newItems);
                // Checks the adapter's whole item list rather than newItems, so an empty later
                // page still leaves the earlier rows showing.
                List<HouseBean> retList = getmAdapter().getmObjects();
                if (retList != null && retList.size() > 0) {
                    box.hideAll();
                } else {
                    onEmptyData(PublishReadyFragment.this.getString(R.string.common_empty_data), R.drawable.im_no_data, false);
                    xListViewHelper.getmAdapter().reset();
                }
            }

            @Override
            protected void handleException(Exception ex) {
                if (PublishReadyFragment.this.isDetached() || !PublishReadyFragment.this.isAdded()) {
                    return;
                }
                // No network shows the no-network layout; parse and server-data errors show their
                // own message with a retry button; any other exception shows the generic server
                // error, also with retry.
                if (ex instanceof NetworkUnavailableException) {
                    ViewUtils.setLoadingNoNetwork((BaseActivity) PublishReadyFragment.this.getActivity(), box);
                } else if (ex instanceof HttpParseException || ex instanceof ServerDataExcepton) {
                    onEmptyData(ex.getMessage(), R.drawable.im_no_data, true);
                } else {
                    onEmptyData(PublishReadyFragment.this.getString(R.string.server_error), R.drawable.im_no_data, true);
                }
                // The adapter is cleared after every error, the same as for an empty result.
                xListViewHelper.getmAdapter().reset();
            }
        };
    }

    private void loadData() {
        // Each fresh load clears the adapter first, then the loading layout stays up until a
        // result or error handler replaces it.
        xListViewHelper.getmAdapter().reset();
        if (box == null) {
            box = new AutoLoading(getActivity(), xListView);
            // Routes the retry button to onClick, which reloads.
            box.setClickListener(this);
        }
        box.showLoadingLayout();
        xListViewHelper.setListView();
    }

    @Override
    protected void onVisible() {
        // Passes true to prepareFetchData; fetchData below does the actual load.
        prepareFetchData(true);
    }

    @Override
    public void fetchData() {
        loadData();
    }


    /**
     * Example: page 2, page size 10, a SALE tab, and a condition with areaFrom 50 and areaTo 120
     * produce code=querySaleHouse, queryType=PAGE, currentPage=2, pageSize=10, and a params JSON
     * string holding houseState, type=ALL, flag=port, areaFrom and areaTo. The code stays
     * querySaleHouse for rent tabs as well.
     */
    protected Map<String, String> buildParms(int page, int pageSize) {
        PublishReadyListActivity.PublishReadyTabItem tabItem = (PublishReadyListActivity.PublishReadyTabItem) getArguments().getSerializable("tabItem");
        // The arguments must hold a tabItem, as newIntance provides; without one this line throws
        // NullPointerException.
        HouseState houseState = tabItem.bizType;
        FilterCondition condition = (FilterCondition) getArguments().getSerializable("condition");
        Map<String, String> params = new HashMap<String, String>();
        Map<String, Object> paramsMap = new HashMap<>();
        Map<String, String> gsonParamsMap = new HashMap<String, String>();
        gsonParamsMap.put("code", "querySaleHouse");
        gsonParamsMap.put("queryType", CommonQueryType.PAGE.name());
        gsonParamsMap.put("currentPage", String.valueOf(page));
        gsonParamsMap.put("pageSize", String.valueOf(pageSize));

        paramsMap.put("houseState", String.valueOf(houseState));
        paramsMap.put("type", "ALL");
        paramsMap.put("flag", "port");
        if (condition != null) {
            // An empty value or UNLIMIT means no restriction, so the key is left out.
            if (!TextUtils.isEmpty(condition.roomPattern) && !TextUtils.equals(condition.roomPattern, "UNLIMIT")) {
                paramsMap.put("roomPattern", condition.roomPattern);
            }

            // A range is sent only when its upper bound is positive, and its lower bound goes with
            // it even when it is zero.
            if (condition.areaTo > 0) {
                paramsMap.put("areaFrom", condition.areaFrom);
                paramsMap.put("areaTo", condition.areaTo);
            }

            // Only the price range that matches the tab's bizType is sent; tabs of other states
            // send no price range.
            if (houseState == HouseState.SALE) {
                if (condition.spriceTo > 0) {
                    paramsMap.put("spriceFrom", condition.spriceFrom);
                    paramsMap.put("spriceTo", condition.spriceTo);
                }
            } else if (houseState == HouseState.RENT) {
                if (condition.rpriceTo > 0) {
                    paramsMap.put("rpriceFrom", condition.rpriceFrom);
                    paramsMap.put("rpriceTo", condition.rpriceTo);
                }
            }

            if (!TextUtils.isEmpty(condition.cityArea)) {
                paramsMap.put("cityArea", condition.cityArea);
            }

            if (!TextUtils.isEmpty(condition.subArea)) {
                paramsMap.put("subArea", condition.subArea);
            }

            if (!TextUtils.isEmpty(condition.crTypeValue) && !TextUtils.equals(condition.crTypeValue, "UNLIMIT")) {
                paramsMap.put("crTypeValue", condition.crTypeValue);
            }

            if (!TextUtils.isEmpty(condition.fitment) && !TextUtils.equals(condition.fitment, "UNLIMIT")) {
                paramsMap.put("fitment", condition.fitment);
            }

            if (!TextUtils.isEmpty(condition.special) && !TextUtils.equals(condition.special, "UNLIMIT")) {
                paramsMap.put("special", condition.special);
            }

            // The hasMaintainPerson=false entry is added only when noMainPerson is false; when it
            // is true, nothing is added.
            if (!condition.noMainPerson) {
                paramsMap.put("hasMaintainPerson", "false");
            }
        }

        Gson gson = new Gson();
        // The filter map is turned into a single JSON string under "params" while the paging
        // fields stay top-level, and the returned map is a copy of gsonParamsMap.
        String curParams = gson.toJson(paramsMap);
        gsonParamsMap.put("params", curParams);
        params.putAll(gsonParamsMap);
        return params;
    }

    private void onEmptyData(String reason, int imgResId, boolean showRetry) {
        // Sets the retry listener again each time, then swaps the list for the exception layout
        // with the given message and image.
        box.setEmptyData(reason, imgResId, showRetry);
        box.setClickListener(this);
        box.showExceptionLayout();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry restarts from a cleared adapter through loadData.
            case R.id.exception_button:
                loadData();
                break;
            default:
                break;
        }
    }
}
