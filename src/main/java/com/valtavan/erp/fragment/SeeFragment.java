/*
 * Shows one customer's viewing records in a pull-to-refresh RecyclerView and loads them only once
 * both the view exists and the page is visible. The host activity is cast to CustomerDetail on
 * attach. It supplies the base URL (ip) and the customer id sent with each request. An anonymous
 * QFOkHttpSmartRefreshLayout subclass builds the parameters, parses the response and routes
 * results to onLoadDataComplete or handleException, which drive the AutoLoading overlay. EventBus
 * registration lets the fragment patch single rows from ModifyRefreshSeeRecord events, and it
 * posts NewLeadRead after each successful load.
 */
package com.valtavan.erp.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.adapter.RecyclerViewBaseAdapter;
import com.valtavan.common.exception.HttpParseException;
import com.valtavan.common.exception.NetworkUnavailableException;
import com.valtavan.common.exception.ServerDataExcepton;
import com.valtavan.common.network.QFOkHttpSmartRefreshLayout;
import com.valtavan.common.util.UmengAnalysisUtil;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.common.widget.AutoLoading;
import com.valtavan.constant.ERPUrls;
import com.valtavan.erp.activity.CustomerDetail;
import com.valtavan.erp.adatper.SeeRecordAdapterV4;
import com.valtavan.erp.model.SeeRecordBean;
import com.valtavan.erp.model.SeeRecordBeanV4;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.port.model.PortReturnResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 看房记录-列表
 */
public class SeeFragment extends BaseCustomerRecordFragment implements View.OnClickListener {


    /**
     * Created by genListViewAdapter, which passes it this fragment's mainCustomerId.
     */
    SeeRecordAdapterV4 seeRecordAdapter;

    /**
     * Reassigned after each load from the adapter's object list; null or empty switches to the
     * no-data layout.
     */
    List<SeeRecordBeanV4> seeRecordList;
    /**
     * Request and list helper built in initView, so loadSeeRecords and the callbacks only work
     * after onCreateView.
     */
    QFOkHttpSmartRefreshLayout xListViewHelper;
    AppBarLayout mAppBarLayout;
    private SmartRefreshLayout mRrfreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Held per instance. onAttach writes it and buildParms reads it.
     */
    private CustomerDetail mContext;
    /**
     * Loading, empty and error overlay; loadSeeRecords replaces it with a new instance each time,
     * before setListView starts the request whose callbacks use it.
     */
    private AutoLoading box;

    /**
     * Held per instance. It is taken from the host's mCustomerBean once that is set.
     */
    private String mCustomerId;
    /**
     * Read from the arguments in onCreate; stays null when the no-argument newInstance was used.
     */
    String mainCustomerId;

    private static SeeFragment fragment;

    private Dialog editDialog;


    /**
     * Each call creates a new instance.
     */
    public static Fragment newInstance() {
        SeeFragment fragment = new SeeFragment();
        return fragment;
    }

    /**
     * The id goes into the arguments Bundle so onCreate can read it back, including when the
     * framework recreates the fragment.
     */
    public static Fragment newInstance(String mainCustomerId) {
        SeeFragment fragment = new SeeFragment();
        Bundle args = new Bundle();
        args.putSerializable("mainCustomerId", mainCustomerId);
        fragment.setArguments(args);

        return fragment;
    }

    /*
     * 设置当前fragment在前台显示
    * */
    protected boolean isVisible;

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
        // Throws ClassCastException under any host other than CustomerDetail; the customer bean
        // may still be unset here, so buildParms reads it again at request time.
        mContext = (CustomerDetail) activity;

        if (mContext.mCustomerBean != null) {
            mCustomerId = mContext.mCustomerBean.getId();
        }
        super.onAttach(activity);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive row edits; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mainCustomerId = (String) getArguments().getSerializable("mainCustomerId");
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_detail_see, null);
        initView(view);
        // Marks the view as ready and tries to load; nothing loads unless the page is already
        // visible.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    private void initView(View view) {

        mRrfreshLayout = (SmartRefreshLayout) view.findViewById(R.id.srl_refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_see_record);
        // The helper's URL is the host's ip plus the lead endpoint; its overrides supply the
        // layout, parse type, parameters, divider, adapter and result callbacks.
        xListViewHelper = new QFOkHttpSmartRefreshLayout<SeeRecordBeanV4>(mContext, mContext.ip + ERPUrls.GET_LEADS_BY_CUSTOMER, 0,
                mRrfreshLayout, mRecyclerView) {

            @Override
            public RecyclerView.LayoutManager getLayoutManager() {
                return new LinearLayoutManager(getActivity());
            }

            @Override
            public Type genParseType() {
                // Lets Gson parse the generic response into a PortReturnResult holding an
                // ArrayList of SeeRecordBeanV4, which the cast in processData relies on.
                return new TypeToken<PortReturnResult<ArrayList<SeeRecordBeanV4>>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                // Rebuilt for every request so the latest customer id is sent.
                return buildParms();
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
                seeRecordAdapter = new SeeRecordAdapterV4(mContext, mainCustomerId);
                return seeRecordAdapter;
            }

            @Override
            protected void onParseComplete(PortReturnResult data) {
                // Results that arrive after the fragment has detached are dropped, because
                // getString and the overlay need an attached fragment.
                if (isAdded()) {
                    // A null result and a successful result with null data are both treated as
                    // server data errors; an unsuccessful result goes to commonHandlerError.
                    if (data == null) {
                        handleException(new ServerDataExcepton(context.getString(R.string.server_data_exception)));
                    } else {
                        if (data.isSucceed()) {
                            onNormalResult(data);
                            if (data.getData() != null) {
                                processData((ArrayList<SeeRecordBeanV4>) data.getData());
                            } else {
                                handleException(new ServerDataExcepton(context.getString(R.string.server_data_exception)));
                            }
                        } else {
                            commonHandlerError(data);
                        }
                    }
                }
            }

            private void processData(ArrayList<SeeRecordBeanV4> list) {
                UmengAnalysisUtil.onEvent(mContext, "CustomerFollowList");
                if (isAdded()) {
                    //有数据的情况直接加载数据
                    onLoadDataComplete(list);
                }


            }

            // After the base class adds the items, the adapter's full list decides the state: an
            // empty list shows the no-data layout without retry and resets the adapter, otherwise
            // the overlay is hidden. NewLeadRead is posted in both cases.
            @Override
            protected void onLoadDataComplete(List newItems) {
                if (isAdded()) {
                    super.onLoadDataComplete(newItems);
                    seeRecordList = getmAdapter().getmObjects();
                    if (seeRecordList == null || seeRecordList.size() <= 0) {
                        onEmptyData(getString(R.string.common_empty_data), R.drawable.im_no_data, false);
                        xListViewHelper.getmAdapter().reset();
                    } else {
                        box.hideAll();
                    }
                    EventBus.getDefault().post(new EventMessage.NewLeadRead());
                }
            }

            // No network shows the no-network view, parse and server-data errors show their own
            // message with retry, and anything else shows the generic server error with retry;
            // every branch then resets the adapter.
            @Override
            protected void handleException(Exception ex) {
                if (isAdded()) {

                    if (ex instanceof NetworkUnavailableException) {
                        ViewUtils.setLoadingNoNetwork((BaseActivity) getActivity(), box);
                    } else if (ex instanceof HttpParseException || ex instanceof ServerDataExcepton) {
                        onEmptyData(ex.getMessage(), R.drawable.im_no_data, true);
                    } else {
                        onEmptyData(getString(R.string.server_error), R.drawable.im_no_data, true);
                    }

                    xListViewHelper.getmAdapter().reset();
                }

            }
        };
    }

    /**
     * The request carries code customerLeadList, queryType LIST and a params entry holding a JSON
     * object with isPublic and id. For example, a customer id of 42 gives a JSON object with
     * isPublic "N" and id "42".
     */
    private Map<String, String> buildParms() {
        Map<String, String> parms = new HashMap<>();
        parms.put("code", "customerLeadList");
        parms.put("queryType", CommonQueryType.LIST.name());
        Map<String, Object> maps = new HashMap<>();
        maps.put("isPublic", "N");
        // Re-read on every request, since the host's bean may have been null in onAttach.
        if (mContext != null && mContext.mCustomerBean != null) {
            mCustomerId = mContext.mCustomerBean.getId();
        }
        maps.put("id", mCustomerId);
        Gson gson = new Gson();
        parms.put("params", gson.toJson(maps));
        return parms;
    }

    private void onEmptyData(String reason, int imgResId, boolean showRetry) {
        box.setEmptyData(reason, imgResId, showRetry);
        // Makes this fragment the click listener, so the exception button reruns loadSeeRecords.
        box.setClickListener(this);
        box.showExceptionLayout();
    }

    /**
     * True from onCreateView until the first load; together with isVisible it makes lazyLoad fire
     * once per view creation.
     */
    private boolean isPrepared;

    protected void lazyLoad() {
        if (isPrepared && isVisible) {
            loadSeeRecords();
            // Clearing the flag stops later visibility changes from reloading; retries go through
            // onClick.
            isPrepared = false;
        }
    }

    /**
     * Resets the adapter, puts a fresh loading overlay over the refresh layout, then starts the
     * request with setListView; needs initView to have run.
     */
    public void loadSeeRecords() {
        xListViewHelper.getmAdapter().reset();
        box = new AutoLoading(mContext, mRrfreshLayout, true);
        box.setClickListener(this);
        box.showLoadingLayout();
        xListViewHelper.setListView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exception_button:
                loadSeeRecords();
                break;
            default:
                break;
        }
    }

    /**
     * Its onEventMainThread name makes EventBus deliver on the main thread; it updates one row's
     * text without reloading the list.
     */
    public void onEventMainThread(EventMessage.ModifyRefreshSeeRecord event) {
        updateSingleRow(event.position, event.content);
    }

    private void updateSingleRow(int position, String content) {
        if (mRecyclerView != null) {
            // Finds the row by a tag equal to the boxed position; a row not currently attached to
            // the RecyclerView is not found and is skipped.
            TextView tvEdit = (TextView) mRecyclerView.findViewWithTag(position);
            if (tvEdit != null) {
                tvEdit.setText(content);
            }
        }
    }

    public void setEnableRefresh(boolean refresh) {
        if (mRrfreshLayout != null)
            mRrfreshLayout.setEnableRefresh(refresh);
    }

    /**
     * Collapses the given app bar, which must not be null, and turns off pull-to-refresh.
     */
    public void setOnPageSelected(AppBarLayout appBarLayout) {
        mAppBarLayout = appBarLayout;
        mAppBarLayout.setExpanded(false);
        setEnableRefresh(false);
    }
}
