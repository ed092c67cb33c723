/*
 * Shows a paged feed of follow entries for houses, paged with a cursor that the server sends back
 * with each page. initView builds the list helper; each request calls buildParms, which adds
 * lastHouseId and currentRealPage from the previous response held in lastListBean. onParseComplete
 * stores each new response there before handing its allFollows to the adapter. Pull-to-refresh,
 * showing the fragment again, the retry button and failed responses all clear lastListBean, so the
 * next request starts from the beginning. An empty result shows a custom view whose button opens
 * the house list for sale listings.
 */
package com.valtavan.erp.fragment;

import android.content.Intent;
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
import com.valtavan.app.base.AnalyticsFragment;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.adapter.CustomerListAdapter;
import com.valtavan.common.exception.HttpParseException;
import com.valtavan.common.exception.NetworkUnavailableException;
import com.valtavan.common.exception.ServerDataExcepton;
import com.valtavan.common.network.QFOkHttpXListView;
import com.valtavan.common.util.UmengAnalysisUtil;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.common.widget.AutoLoading;
import com.valtavan.common.widget.XListView;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.erp.activity.QFHouseListActivityV4;
import com.valtavan.erp.adatper.HouseCircleFollowAdapter;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.erp.qenum.HouseListFromEnum;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortReturnResult;
import com.valtavan.port.util.PortImageLoader;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseCircleFollowFragment extends AnalyticsFragment implements View.OnClickListener {
    private AutoLoading box;
    private XListView xListView;
    /**
     * The last successful response, whose pageInfo is the cursor for the next page; null means the
     * next request starts from the first page.
     */
    private ModelWrapper.HouseCircleFollowListBean lastListBean;
    QFOkHttpXListView<ModelWrapper.HouseCircleFollowBean> xListViewHelper;
    /**
     * Key under which the custom empty view is registered with box and later shown.
     */
    private static final String NEW_EMPTY_TAG = "new_empty";
    private boolean mRolesSwitch;// 为true时按角色查询

    public static Fragment newInstance() {
        Fragment fragment = new HouseCircleFollowFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_house_circle_follow, null);
        UmengAnalysisUtil.onEvent(getContext().getApplicationContext(), "QF_TimeLine_Enter");
        initView(view);
        // The empty view is registered before loadData so onLoadDataComplete can already show it
        // for the first response.
        View hcFollowView = inflater.inflate(R.layout.loading_hc_follow_empty, null);
        hcFollowView.findViewById(R.id.btnFollow).setOnClickListener(this);
        box.addCustomView(hcFollowView, NEW_EMPTY_TAG);
        clearLastItem();
        loadData();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every time the fragment becomes visible again through show or hide, the cursor is
        // cleared and the feed is reloaded from the start.
        if (!hidden) {
            clearLastItem();
            loadData();
        }
    }

    private void clearLastItem() {
        lastListBean = null;
    }

    /**
     * The first request sends params="{}". After a page whose pageInfo had lastHouseId "h1" and
     * currentRealPage "3", the next params holds both keys. Empty values are left out, and
     * role=roles is added only when mRolesSwitch is true.
     */
    protected Map<String, String> buildParms(int page, int pageSize) {
        Map<String, String> parms = new HashMap<>();
        parms.put("queryType", CommonQueryType.PAGE.name());
        parms.put("currentPage", String.valueOf(page));
        parms.put("pageSize", String.valueOf(pageSize));

        Map<String, String> jsonParms = new HashMap<>();
        //切换
        if (mRolesSwitch) {
            jsonParms.put("role", "roles");
        }
        //分页
        if (lastListBean != null && lastListBean.pageInfo != null) {
            if (!TextUtils.isEmpty(lastListBean.pageInfo.lastHouseId)) {
                jsonParms.put("lastHouseId", lastListBean.pageInfo.lastHouseId);
            }
            if (!TextUtils.isEmpty(lastListBean.pageInfo.currentRealPage)) {
                jsonParms.put("currentRealPage", lastListBean.pageInfo.currentRealPage);
            }

        }
        Gson gson = new Gson();
        parms.put("params", gson.toJson(jsonParms));
        return parms;
    }

    private void onEmptyData(String reason, int imgResId, boolean showRetry) {
        box.setEmptyData(reason, imgResId, showRetry);
        box.setClickListener(this);
        box.showExceptionLayout();
    }

    private void initView(View view) {
        xListView = (XListView) view.findViewById(R.id.lvResult);
        PortImageLoader.setListViewScrollListener(xListView);
        box = new AutoLoading(getActivity(), xListView);
        xListViewHelper = new QFOkHttpXListView<ModelWrapper.HouseCircleFollowBean>((BaseActivity) getActivity(), BaseActivity.ip + ERPUrls.GET_HOUSE_CIRLE_FOLLOW_LIST, 0, xListView, 1, 10) {

            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<ModelWrapper.HouseCircleFollowListBean>>() {
                }.getType();
            }

            @Override
            public void onRefresh() {
                clearLastItem();
                super.onRefresh();
            }

            @Override
            public Map<String, String> getParams() {
                return buildParms(getPage(), getPageSize());
            }

            @Override
            public CustomerListAdapter<ModelWrapper.HouseCircleFollowBean> genListViewAdapter() {
                HouseCircleFollowAdapter adapter = new HouseCircleFollowAdapter(getActivity().getApplicationContext(), -1);
                return adapter;
            }

            @Override
            protected void onParseComplete(PortReturnResult data) {
                if (isAdded()) {
                    if (data == null) {
                        clearLastItem();
                        handleException(new ServerDataExcepton(context.getString(R.string.server_data_exception)));
                    } else {
                        if (data.isSucceed()) {
                            // The response is stored before the items are handed on, so the next
                            // getParams call already sees its pageInfo. If the data is null,
                            // lastListBean also becomes null, which resets the cursor.
                            lastListBean = (ModelWrapper.HouseCircleFollowListBean) data.getData();
                            if (data.getData() != null) {
                                ModelWrapper.HouseCircleFollowListBean list = (ModelWrapper.HouseCircleFollowListBean) data.getData();
                                this.onLoadDataComplete(list.allFollows);
                            } else {
                                handleException(new ServerDataExcepton(context.getString(R.string.server_data_exception)));
                            }
                        } else {
                            // A response that reports failure drops the cursor, so the next
                            // attempt starts again from the first page.
                            clearLastItem();
                            commonHandlerError(data);
                        }
                    }
                }
            }

            @Override
            protected void onLoadDataComplete(List<ModelWrapper.HouseCircleFollowBean> newItems) {
                super.onLoadDataComplete(newItems);
                List<ModelWrapper.HouseCircleFollowBean> retList = getmAdapter().getmObjects();
                if (retList != null && retList.size() > 0) {
                    box.hideAll();
                } else {
                    box.showCustomView(NEW_EMPTY_TAG);
                    xListViewHelper.getmAdapter().reset();
                }
            }

            @Override
            protected void handleException(Exception ex) {
                // Views and resources must not be used after detaching, so exceptions that arrive
                // late are ignored.
                if (!isAdded()) {
                    return;
                }
                if (ex instanceof NetworkUnavailableException) {
                    ViewUtils.setLoadingNoNetwork((BaseActivity) getActivity(), box);
                } else if (ex instanceof HttpParseException || ex instanceof ServerDataExcepton) {
                    onEmptyData(ex.getMessage(), R.drawable.ic_no_trend, true);
                } else {
                    onEmptyData(getString(R.string.server_error), R.drawable.ic_no_trend, true);
                }
                xListViewHelper.getmAdapter().reset();
            }
        };
    }
    /**
     * Unlike the list of recordings, the overlay is reused. initView creates it without a
     * listener, so onEmptyData adds this fragment as listener whenever the error layout is shown.
     */
    private void loadData() {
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
            case R.id.btnFollow:
                // The intent is started from the application context, which has no task of its
                // own, so FLAG_ACTIVITY_NEW_TASK is needed to launch the activity.
                Intent intentFollow = new Intent(getContext().getApplicationContext(), QFHouseListActivityV4.class);
                intentFollow.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentFollow.putExtra(Extras.ENUM_KEY, HouseState.SALE);
                intentFollow.putExtra(Extras.FORM_KEY, HouseListFromEnum.RENTSALE);
                getContext().getApplicationContext().startActivity(intentFollow);
                break;
            case R.id.exception_button:
                // Retry drops the cursor so the reload requests the first page again.
                clearLastItem();
                loadData();
                break;
            default:
                break;
        }
    }
}
