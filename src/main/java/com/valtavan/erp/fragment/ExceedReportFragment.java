/*
 * Shows a paged list of trade reports filtered to the OVERDUE_NORECEIVABLE warning, and loads only
 * once the fragment is both created and visible. onCreateView builds the QFOkHttpXListView helper,
 * marks the view as prepared and calls lazyLoad, which runs loadData at most once per prepared
 * view. loadData puts an AutoLoading overlay over the list and starts the request. The helper
 * takes its parameters from buildParms and reports back through onLoadDataComplete or
 * handleException, which switch the overlay to hidden, empty or error states. Tapping a row opens
 * TradeReportDetailActivity with the report id.
 */
package com.valtavan.erp.fragment;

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
import com.valtavan.erp.activity.TradeReportActivity;
import com.valtavan.erp.activity.TradeReportDetailActivity;
import com.valtavan.erp.adatper.TradeReportAdapter;
import com.valtavan.erp.model.TradeReportModel;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExceedReportFragment extends LazyLoadFragment {
    /**
     * Owns the request paging and the adapter; it is built in initListView, so it stays null until
     * onCreateView has run.
     */
    private QFOkHttpXListView<TradeReportModel> xListViewHelper;
    private XListView mXlvTradeReport;
    /**
     * True from view creation until the first load; lazyLoad clears it so that a later visibility
     * change does not fetch again.
     */
    private boolean isPrepared;
    private static ExceedReportFragment fragment;
    /**
     * Overlay for the loading, empty and error states; loadData replaces it on every call, and the
     * helper callbacks use whichever instance is current.
     */
    private AutoLoading box;

    public static Fragment newInstance() {
        fragment = new ExceedReportFragment();
        return fragment;
    }

    public ExceedReportFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exceed_trade_report, null);
        mXlvTradeReport = (XListView) view.findViewById(R.id.xlv_trade_report);
        initListView();
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Both flags are needed because visibility can arrive before the view exists, and the view
        // can exist while the page is off screen; isVisible is the inherited flag.
        if (isPrepared && isVisible) {
            loadData();
            isPrepared = false;
        }
    }

    private void loadData() {
        // Clears rows from an earlier load so that a retry starts from an empty list.
        if (xListViewHelper != null) {
            xListViewHelper.getmAdapter().reset();
        }
        // The host activity must be a TradeReportActivity, or this cast throws.
        box = new AutoLoading((TradeReportActivity) getActivity(), mXlvTradeReport);
        box.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        box.showLoadingLayout();
        // The overlay must exist before this call, because the completion and error callbacks use
        // box.
        xListViewHelper.setListView();
    }

    private void initListView() {
        xListViewHelper = new QFOkHttpXListView<TradeReportModel>((BaseActivity) getActivity(),
                BaseActivity.ip + ERPUrls.trade_report, 0, mXlvTradeReport,
                1, 15) {
            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<List<TradeReportModel>>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                // Page and size come from the helper's own paging state, so each request asks for
                // the page the helper is about to show.
                return buildParms(getPage(), getPageSize());
            }

            @Override
            public CustomerListAdapter<TradeReportModel> genListViewAdapter() {
                return new TradeReportAdapter(getContext(), new TradeReportAdapter.ItemClickCallback() {

                    @Override
                    public void detailClick(TradeReportModel tradeReportModel) {
                        Intent intent = new Intent(getContext(), TradeReportDetailActivity.class);
                        intent.putExtra("reportId",
                                tradeReportModel.getId());
                        startActivity(intent);
                    }
                });
            }

            @Override
            protected void onLoadDataComplete(List<TradeReportModel> newItems) {
                // The super call runs first so that the adapter already holds the new rows. The
                // check below looks at all loaded rows, so an empty later page keeps earlier
                // results on screen.
                super.onLoadDataComplete(newItems);
                List<TradeReportModel> retList = getmAdapter().getmObjects();
                if (retList != null && retList.size() > 0) {
                    box.hideAll();
                } else {
                    // An empty result offers no retry button.
                    onEmptyData("暂无", R.drawable.im_no_data, false);
                    xListViewHelper.getmAdapter().reset();
                }
            }

            @Override
            protected void handleException(Exception ex) {
                // A response can arrive after the fragment is detached, when getString and the
                // activity cast would fail, so it is ignored.
                if (!isAdded()) {
                    return;
                }
                if (ex instanceof NetworkUnavailableException) {
                    ViewUtils.setLoadingNoNetwork((BaseActivity) getActivity(), box);
                } else if (ex instanceof HttpParseException || ex instanceof ServerDataExcepton) {
                    onEmptyData(ex.getMessage(), R.drawable.im_no_data, true);
                } else {
                    onEmptyData(getString(R.string.server_error), R.drawable.im_no_data, true);
                }
                // Whatever the error, stale rows are cleared so the overlay is not shown over an
                // old list.
                xListViewHelper.getmAdapter().reset();
            }
        };
    }

    /**
     * Flattens the query into string form parameters and nests the filter as JSON. For page 2 and
     * size 15 this gives queryType PAGE, currentPage 2, pageSize 15 and params
     * {"earlyWarnerEnum":"OVERDUE_NORECEIVABLE"}.
     */
    private Map<String, String> buildParms(int page, int pageSize) {
        Map<String, String> parms = new HashMap<>();
        parms.put("queryType", CommonQueryType.PAGE.name());
        parms.put("currentPage", String.valueOf(page));
        parms.put("pageSize", String.valueOf(pageSize));
        Map<String, Object> jsonParms = new HashMap<>();
        jsonParms.put("earlyWarnerEnum", "OVERDUE_NORECEIVABLE");
        Gson gson = new Gson();
        parms.put("params", gson.toJson(jsonParms));
        return parms;
    }

    private void onEmptyData(String reason, int imgResId, boolean showRetry) {
        box.setEmptyData(reason, imgResId, showRetry);
        // Retrying from the empty or error layout reruns all of loadData, which creates a fresh
        // overlay and resets the list.
        box.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        box.showExceptionLayout();
    }
}
