/*
 * Shows the cooperation records of one customer in a list that loads once when the tab is both
 * visible and has its view built. The host activity supplies the customer id and server address at
 * attach, and buildParms sends that id with each list query. The results come back through
 * callbacks on an anonymous QFOkHttpSmartRefreshLayout, which either fill the adapter or switch
 * the AutoLoading box to an empty or error layout. The box is created in LoadCooperateRecord, so
 * every callback that touches it relies on a load having started first.
 */
package com.valtavan.erp.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.adapter.RecyclerViewBaseAdapter;
import com.valtavan.common.exception.HttpParseException;
import com.valtavan.common.exception.NetworkUnavailableException;
import com.valtavan.common.exception.ServerDataExcepton;
import com.valtavan.common.network.QFOkHttpSmartRefreshLayout;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.common.widget.AutoLoading;
import com.valtavan.constant.ERPUrls;
import com.valtavan.erp.activity.CustomerDetail;
import com.valtavan.erp.adatper.CooperateRecordAdapterNew;
import com.valtavan.erp.model.CooperateRecordBeanNew;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.port.model.PortReturnResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 这个类要处理联网情况
 */
public class CooperationFragment extends BaseCustomerRecordFragment implements View.OnClickListener {

    QFOkHttpSmartRefreshLayout xListViewHelper;
    List<CooperateRecordBeanNew> cooperateRecordList;

    CooperateRecordAdapterNew cooperateRecordAdapterNew;

    private RecyclerView mRecyclerView;


    /**
     * Holds the most recent instance from newInstance; onDestroy clears it only if it still points
     * at the instance being destroyed.
     */
    private static CooperationFragment fragment = null;
    private CustomerDetail mContext;
    /**
     * The customer id taken at attach, which this instance sends in buildParms.
     */
    private String mCustomerId;
    private AutoLoading box;
    private SmartRefreshLayout mRrfreshLayout;
    AppBarLayout mAppBarLayout;
    /**
     * Set by setUserVisibleHint; lazyLoad needs this and isPrepared both true.
     */
    protected boolean isVisible;
    /**
     * 标志位，标志已经初始化完成
     */
    private boolean isPrepared;


    public static Fragment newInstance() {
        fragment = new CooperationFragment();
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        mContext = (CustomerDetail) activity;
        mCustomerId = mContext.mCustomerBean.getId();
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragment == this) {
            fragment = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_detail_cooperation_new, null);
        MobclickAgent.onEvent(mContext, "CooperateRecord");
        initView(view);
        isPrepared = true;
        lazyLoad();
        return view;
    }

    private void initView(View view) {
        mRrfreshLayout = (SmartRefreshLayout) view.findViewById(R.id.srl_refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.lv_record);
        // Pull-to-refresh and load-more are both off, so the list is filled only by the explicit
        // load in LoadCooperateRecord.
        mRrfreshLayout.setEnableRefresh(false);
        mRrfreshLayout.setEnableLoadmore(false);
        xListViewHelper = new QFOkHttpSmartRefreshLayout(mContext, mContext.ip + ERPUrls.query_uri,
                0, mRrfreshLayout, mRecyclerView) {
            @Override
            public RecyclerView.LayoutManager getLayoutManager() {
                return new LinearLayoutManager(getActivity());
            }

            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<ArrayList<CooperateRecordBeanNew>>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                return buildParms(getPage(), getPageSize());
            }

            @Override
            protected boolean isLastPage(List newItems) {
                return true;
            }

            @Override
            public RecyclerView.ItemDecoration getDivider() {
                DividerItemDecoration dividerItem = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                Drawable verticalDivider = ContextCompat.getDrawable(context, R.drawable.qf_transparent_divider);
                dividerItem.setDrawable(verticalDivider);
                return dividerItem;
            }

            @Override
            public RecyclerViewBaseAdapter genListViewAdapter() {
                cooperateRecordAdapterNew = new CooperateRecordAdapterNew(mContext);
                return cooperateRecordAdapterNew;
            }

            @Override
            protected void onParseComplete(PortReturnResult data) {
                if (!isAdded()) {
                    return;
                }
                if (null == data) {
                    handleException(new ServerDataExcepton(context.getString(R.string.server_data_exception)));
                } else {
                    if (data.isSucceed()) {
                        //解析的逻辑在父类中已经处理了，要重写一下这个
                        onNormalResult(data);
                        if (null != data.getData()) {
                            onLoadDataComplete(((ArrayList) data.getData()));
                        } else {
                            handleException(new ServerDataExcepton(context.getString(R.string.server_data_exception)));
                        }
                    } else {
                        commonHandlerError(data);
                    }
                }
            }

            @Override
            protected void onLoadDataComplete(List newItems) {
                if (!isAdded()) {
                    return;
                }
                super.onLoadDataComplete(newItems);
                // Reads the adapter contents after super has merged the new items, so the empty
                // check covers the whole list, not just this batch.
                cooperateRecordList = getmAdapter().getmObjects();
                if (cooperateRecordList != null && cooperateRecordList.size() > 0) {
                    box.hideAll();
                } else {
                    // An empty result is shown without a retry button, since a retry would return
                    // the same empty list.
                    onEmptyData(getString(R.string.common_empty_data), R.drawable.im_no_data, false);
                    xListViewHelper.getmAdapter().reset();
                }
            }

            @Override
            protected void handleException(Exception ex) {
                if (!isAdded()) {
                    return;
                }
                // A network failure shows the no-network layout; parse and server-data errors show
                // their own message; any other exception shows the generic server error. All three
                // except the first offer retry.
                if (ex instanceof NetworkUnavailableException) {
                    ViewUtils.setLoadingNoNetwork((BaseActivity) getActivity(), box);
                } else if (ex instanceof HttpParseException || ex instanceof ServerDataExcepton) {
                    onEmptyData(ex.getMessage(), R.drawable.im_no_data, true);
                } else {
                    onEmptyData(getString(R.string.server_error), R.drawable.im_no_data, true);
                }
                // The adapter is reset on every error, so old rows never stay visible under an
                // error layout.
                xListViewHelper.getmAdapter().reset();
            }
        };
    }

    /**
     * For example, page 1 and pageSize 20 give currentPage "1" and pageSize "20". The customer id
     * is not a top-level field but goes into params as the JSON object {"customerId": id}.
     */
    private Map<String, String> buildParms(int page, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("code", "buildCooperationListNew");
        params.put("queryType", CommonQueryType.LIST.name());
        params.put("currentPage", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        Map<String, String> jsonParms = new HashMap<>();
        jsonParms.put("customerId", mCustomerId);
        params.put("params", new Gson().toJson(jsonParms));
        return params;
    }

    /**
     * 数据为空的时候调用
     *
     * @param defaultdata 描述信息
     * @param imgId       要显示的图片
     * @param retryable   是否有重试按钮
     */
    private void onEmptyData(String defaultdata, int imgId, boolean retryable) {
        box.setEmptyData(defaultdata, imgId, retryable);
        box.setClickListener(this);
        box.showExceptionLayout();
    }

    /**
     * 每次显示该页面时回调
     */
    protected void lazyLoad() {
        // The view has to be built and the tab visible. Clearing isPrepared afterwards limits
        // loading to once per view creation, not once per time the tab is shown.
        if (!isPrepared || !isVisible) {
            return;
        }
        LoadCooperateRecord();
        isPrepared = false;
    }

    /**
     * 加载合作记录
     */
    private void LoadCooperateRecord() {
        // A new AutoLoading is built on each load or retry, and its click listener is set again so
        // the exception button still reaches onClick.
        xListViewHelper.getmAdapter().reset();
        box = new AutoLoading(mContext, mRrfreshLayout, true);
        box.setClickListener(this);
        box.showLoadingLayout();
        // setListView comes last, so the loading layout is already up and box is not null when the
        // callbacks use it.
        xListViewHelper.setListView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the exception button of the box triggers a reload; other clicks are ignored.
            case R.id.exception_button:
                LoadCooperateRecord();
                break;
        }
    }

    @Override
    public void setOnPageSelected(AppBarLayout appBarLayout) {
        mAppBarLayout = appBarLayout;
        // Selecting this tab collapses the app bar and turns off refresh.
        mAppBarLayout.setExpanded(false);
        setEnableRefresh(false);
    }

}
