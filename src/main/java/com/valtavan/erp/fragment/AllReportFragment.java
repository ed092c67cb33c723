/*
 * Shows a paged, pull-to-load list of trade reports that is fetched only once the fragment's view
 * exists and the fragment is visible. onCreateView builds the list helper, marks the fragment
 * prepared and tries lazyLoad. loadData clears the adapter, shows a loading box and asks the
 * helper to request a page. The request uses the parameters from buildParms and parses the reply
 * as a list of TradeReportModel. Completion and error callbacks then switch that same box to
 * content, empty or error layouts, whose clicks call loadData again.
 */
package com.valtavan.erp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.valtavan.erp.activity.TradeReportDetailActivity;
import com.valtavan.erp.adatper.TradeReportAdapter;
import com.valtavan.erp.model.TradeReportModel;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllReportFragment extends LazyLoadFragment {

    private XListView mXlvTradeReport;
    private QFOkHttpXListView<TradeReportModel> xListViewHelper;
    private AutoLoading box;
    /**
     * Set only after the list view and helper exist, so a lazyLoad call that comes before
     * onCreateView does nothing.
     */
    private boolean isPrepared;
    /**
     * Overwritten by each newInstance call, so it refers only to the most recently created
     * instance.
     */
    private static AllReportFragment fragment;
    static Activity mActivity;

    public AllReportFragment() {
    }

    /**
     * The activity is kept in a static field shared by every instance; loadData builds its
     * loading box from its list view's context instead.
     */
    public static Fragment newInstance(Activity activity) {
        mActivity = activity;
        fragment = new AllReportFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_all_trade_report, null);
        mXlvTradeReport = (XListView) contentView.findViewById(R.id.xlv_trade_report);
        initListView();
        isPrepared = true;
        // If the fragment is already visible when its view is built, the load starts here;
        // otherwise it waits for a later lazyLoad call.
        lazyLoad();
        return contentView;
    }

    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible) {
            loadData();
        }
    }

    private void loadData() {
        // Clearing old items makes each load rebuild the list from the first request instead of
        // appending to stale rows.
        if (xListViewHelper != null) {
            xListViewHelper.getmAdapter().reset();
        }
        // A new box is built on every load, and the callbacks read the field, so they always act
        // on the latest box.
        box = new AutoLoading(mXlvTradeReport.getContext(), mXlvTradeReport);
        box.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        box.showLoadingLayout();
        // Starts the request; the result arrives through onLoadDataComplete or handleException
        // below.
        xListViewHelper.setListView();
    }

    private void initListView() {
        xListViewHelper = new QFOkHttpXListView<TradeReportModel>((BaseActivity) getActivity(), BaseActivity
                .ip + ERPUrls.trade_report, 0, mXlvTradeReport, 1, 15) {
            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<List<TradeReportModel>>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                // Page and size come from the helper, so each request asks for whatever page the
                // helper is currently on.
                return buildParms(getPage(), getPageSize());
            }

            @Override
            public CustomerListAdapter<TradeReportModel> genListViewAdapter() {
                // Tapping an item's detail opens TradeReportDetailActivity with the item id under
                // the "reportId" extra.
                return new TradeReportAdapter(AllReportFragment.this.getContext(), new TradeReportAdapter.ItemClickCallback() {
                    @Override
                    public void detailClick(TradeReportModel item) {
                        Intent intent = new Intent(AllReportFragment.this.getContext(), TradeReportDetailActivity.class);
                        intent.putExtra("reportId", item.getId());
                        AllReportFragment.this.startActivity(intent);
                    }
                });
            }

            @Override
            protected void onLoadDataComplete(List<TradeReportModel> newItems) {
                super.onLoadDataComplete(newItems);
                // The adapter's whole list is checked, not just newItems, so an empty later page
                // still hides the box while earlier rows remain.
                List<TradeReportModel> retList = getmAdapter().getmObjects();
                if (retList != null && retList.size() > 0) {
                    box.hideAll();
                } else {
                    // Nothing loaded at all: the no-data layout is shown without retry and the
                    // adapter is cleared.
                    onEmptyData("暂无", R.drawable.im_no_data, false);
                    xListViewHelper.getmAdapter().reset();
                }
            }

            @Override
            protected void handleException(Exception ex) {
                // A detached fragment has no host for getActivity or getString, so the error is
                // dropped.
                if (!isAdded()) {
                    return;
                }
                // No network shows the box's no-network layout; parse or server-data errors show
                // their own message with retry; anything else shows the generic server error text
                // with retry.
                if (ex instanceof NetworkUnavailableException) {
                    ViewUtils.setLoadingNoNetwork((BaseActivity) AllReportFragment.this.getActivity(), box);
                } else if (ex instanceof HttpParseException || ex instanceof ServerDataExcepton) {
                    onEmptyData(ex.getMessage(), R.drawable.im_no_data, true);
                } else {
                    onEmptyData(AllReportFragment.this.getString(R.string.server_error), R.drawable.im_no_data, true);
                }
                // The list is cleared after every error, including the no-network case, so no
                // partial rows stay under the error layout.
                xListViewHelper.getmAdapter().reset();
            }
        };
    }

    /**
     * For page 2 and size 15 this gives queryType=PAGE, currentPage="2", pageSize="15", and params
     * as the JSON object with earlyWarnerEnum set to an empty string.
     */
    private Map<String, String> buildParms(int currentPage, int pageSize) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("queryType", CommonQueryType.PAGE.name());
        paramsMap.put("currentPage", String.valueOf(currentPage));
        paramsMap.put("pageSize", String.valueOf(pageSize));
        Map<String, Object> params = new HashMap<>();
        params.put("earlyWarnerEnum", "");
        Gson gson = new Gson();
        paramsMap.put("params", gson.toJson(params));
        return paramsMap;
    }

    private void onEmptyData(String tip, int imgResId, boolean isReTry) {
        box.setEmptyData(tip, imgResId, isReTry);
        // The click listener is set again here, so tapping the exception layout calls loadData,
        // which builds a fresh loading box.
        box.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        box.showExceptionLayout();
    }
}
