/*
 * Lists the follow-up records of the customer shown by the host CustomerDetail screen in a
 * pull-to-refresh RecyclerView, and plays each record's audio through a player service driven by
 * intents. onAttach takes the customer id from the host. onCreateView builds the
 * QFOkHttpSmartRefreshLayout helper and registers a receiver for playback completion, and lazyLoad
 * fetches the first page only once the view exists and the page is visible. Parsed results go
 * through onParseComplete to onLoadDataComplete, or to handleException, which switch an
 * AutoLoading overlay between hidden, empty and error states. The adapter's currentPlayIndex marks
 * the playing row and is shared by playAudio, stopPlay and the receiver.
 */
package com.valtavan.erp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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

import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.adapter.RecyclerViewBaseAdapter;
import com.valtavan.common.exception.HttpParseException;
import com.valtavan.common.exception.NetworkUnavailableException;
import com.valtavan.common.exception.ServerDataExcepton;
import com.valtavan.common.network.QFOkHttpSmartRefreshLayout;
import com.valtavan.common.util.MyLogger;
import com.valtavan.common.util.UmengAnalysisUtil;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.common.widget.AutoLoading;
import com.valtavan.constant.ERPUrls;
import com.valtavan.erp.activity.CustomerDetail;
import com.valtavan.erp.adatper.FollowUpAdapter;
import com.valtavan.erp.model.FollowUpBean;
import com.valtavan.erp.model.RequestBean;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.erp.qenum.FollowTypeEnum;
import com.valtavan.musicplayer.PlayCompleteReceiver;
import com.valtavan.port.model.ModelWrapper.FollowUpV4;
import com.valtavan.port.model.PortReturnResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowUpFragment extends BaseCustomerRecordFragment implements View.OnClickListener, FollowUpAdapter.FollowListener {

    /**
     * Paging helper that owns the adapter; it is built in initView.
     */
    QFOkHttpSmartRefreshLayout xListViewHelper;
    List<FollowUpBean> followUpList;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRrfreshLayout;
    private static FollowUpFragment fragment ;
    FollowUpAdapter followUpAdapter;

    private CustomerDetail mContext;
    /**
     * Customer whose follow-ups are queried; buildParms reads it for every page request.
     */
    private String mCustomerId;
    private AutoLoading box;
    /**
     * Set by onCreateView and cleared after the first load, so the list is fetched once per
     * created view.
     */
    private boolean isPrepared;
    protected boolean isVisible;
    private boolean voicePlaying;
    AppBarLayout mAppBarLayout;
    /**
     * Intent of the most recent PLAY request, kept so that playback can be stopped with
     * stopService before another starts or when the fragment is destroyed.
     */
    Intent playIntent;
    private PlayCompleteReceiver mPlayCompleteReceiver;


    public static Fragment newInstance(FollowTypeEnum followTypeEnum) {
        fragment = new FollowUpFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("followTypeEnum", followTypeEnum);
        fragment.setArguments(bundle);
        return fragment;
    }

    public FollowUpFragment() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can change before onCreateView runs; lazyLoad then does nothing because
        // isPrepared is still false, and onCreateView calls it again later.
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
        }
    }

    @Override
    public void onAttach(Activity context) {
        // The host must be a CustomerDetail, or this cast throws. If mCustomerBean is null,
        // mCustomerId keeps the value this instance already held.
        mContext = (CustomerDetail) context;
        if (mContext.mCustomerBean != null) {
            mCustomerId = mContext.mCustomerBean.getId();
        }
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_detail_followup_new, null);
        initView(view);
        // Registration needs mContext from onAttach; the receiver stays registered until
        // onDestroy.
        setRecriver();
        isPrepared = true;
        lazyLoad();
        return view;
    }



    private void initView(View view) {
        mRrfreshLayout = (SmartRefreshLayout) view.findViewById(R.id.srl_refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_follow);

        // mContext is the host set in onAttach, so this must run after attachment.
        xListViewHelper = new QFOkHttpSmartRefreshLayout(mContext, CustomerDetail.ip + ERPUrls.query_uri,
                0, mRrfreshLayout, mRecyclerView, 1, 20) {
            @Override
            public RecyclerView.LayoutManager getLayoutManager() {
                return new LinearLayoutManager(getActivity());
            }

            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<FollowUpV4>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                return buildParms(getPage(), getPageSize());
            }


            @Override
            public RecyclerView.ItemDecoration getDivider() {
                DividerItemDecoration dividerItem = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                Drawable verticalDivider = ContextCompat.getDrawable(context, R.drawable.qf_transparent_divider);
                dividerItem.setDrawable(verticalDivider);
                return dividerItem;
            }

            @Override
            protected boolean isLastPage(List newItems) {
                // resultData holds the latest parsed response. The page counts as last when the
                // helper's current page equals the server's pageCount, for example page 3 with
                // pageCount 3.
                FollowUpV4 data = (FollowUpV4) resultData.getData();
                return page == data.pageCount;
            }

            @Override
            public RecyclerViewBaseAdapter genListViewAdapter() {
                followUpAdapter = new FollowUpAdapter(mContext, FollowTypeEnum.CustomerFollow, FollowUpFragment.this);
                return followUpAdapter;
            }

            @Override
            protected void onParseComplete(PortReturnResult data) {//不调用topActivityDecorate()
                if (!isAdded()) return;

                // A null response, or a successful one without data, goes to handleException as a
                // server-data error, so the overlay shows a retry option.
                if (data == null) {
                    handleException(new ServerDataExcepton(context.getString(R.string.server_data_exception)));
                } else {
                    if (data.isSucceed()) {
                        onNormalResult(data);
                        if (data.getData() != null) {
                            FollowUpV4 v4DataList = (FollowUpV4) data.getData();
                            processData(v4DataList);

                        } else {
                            handleException(new ServerDataExcepton(context.getString(R.string.server_data_exception)));
                        }
                    } else {
                        commonHandlerError(data);
                    }
                }
            }

            private void processData(FollowUpV4 list) {
                // Records an analytics event for each page loaded, before the attachment check.
                UmengAnalysisUtil.onEvent(mContext, "CustomerFollowList");
                if (!isAdded()) return;
                onLoadDataComplete(list.items);
            }

            @Override
            protected void onLoadDataComplete(List newItems) {
                if (!isAdded()) return;
                // The super call runs first so that the adapter holds the merged rows; emptiness
                // is judged on all loaded rows, not just this page.
                super.onLoadDataComplete(newItems);
                followUpList = getmAdapter().getmObjects();
                if (followUpList != null && followUpList.size() > 0) {
                    box.hideAll();
                } else {
                    onEmptyData(getString(R.string.common_empty_data), R.drawable.im_no_data, false);
                    xListViewHelper.getmAdapter().reset();
                }
            }

            @Override
            protected void handleException(Exception ex) {
                // Responses that arrive after detachment are dropped, because getString and the
                // activity cast need an attached fragment.
                if (!isAdded()) return;
                if (ex instanceof NetworkUnavailableException) {
                    ViewUtils.setLoadingNoNetwork((BaseActivity) getActivity(), box);

                } else if (ex instanceof HttpParseException || ex instanceof ServerDataExcepton) {
                    onEmptyData(ex.getMessage(), R.drawable.im_no_data, true);
                } else {
                    onEmptyData(getString(R.string.server_error), R.drawable.im_no_data, true);
                }
                // Stale rows are cleared after any error.
                xListViewHelper.getmAdapter().reset();

            }
        };

    }

    /**
     * Wraps the query in a RequestBean, which toMap flattens into form parameters. For the first
     * page this asks for page 1, size 20, query type PAGE, code customerFolowList and the current
     * customerId.
     */
    private Map<String, String> buildParms(int page, int pageSize) {
        RequestBean requestBean = new RequestBean();
        requestBean.setPage(page);
        requestBean.setPagesize(pageSize);
        requestBean.setQueryType(CommonQueryType.PAGE);
        Map<String, Object> maps = new HashMap<>();
        requestBean.setCode("customerFolowList");
        maps.put("customerId", mCustomerId);
        requestBean.setParams(maps);
        return requestBean.toMap();
    }

    private void onEmptyData(String reason, int imgResId, boolean showRetry) {
        box.setEmptyData(reason, imgResId, showRetry);
        // The fragment's onClick handles the exception button by reloading.
        box.setClickListener(this);
        box.showExceptionLayout();
    }

    private void setRecriver() {
        // Guards against registering twice when the view is recreated, since the same instance
        // keeps its receiver.
        if (mPlayCompleteReceiver != null) {
            return;
        }
        mPlayCompleteReceiver = new PlayCompleteReceiver(new PlayCompleteReceiver.PlayCompleteListener() {

            @Override
            public void onCompletion() {
                // On completion the playing row is cleared and the list is refreshed, so its play
                // state resets.
                stopPlay(true);
            }
        });
        // The receiver hears only broadcasts with this exact action string.
        mContext.registerReceiver(mPlayCompleteReceiver, new IntentFilter("com.zbore.example.play_complete"));
    }

    protected void lazyLoad() {
        if (isPrepared && isVisible) {
            loadFollow();
            isPrepared = false;
        }

    }

    private void loadFollow() {
        // Clears earlier rows before the new request.
        xListViewHelper.getmAdapter().reset();
        // A new overlay is built each time, and the callbacks use the current one.
        box = new AutoLoading(mContext, mRrfreshLayout, true);
        box.setClickListener(this);
        box.showLoadingLayout();
        /*开始请求数据*/
        xListViewHelper.setListView();
    }

    @Override
    public void playAudio(FollowUpBean item, int position) {
        // The follow type stored by newInstance picks which analytics event is logged; a null
        // argument skips the event.
        FollowTypeEnum followTypeEnum = (FollowTypeEnum) getArguments().getSerializable("followTypeEnum");
        if (followTypeEnum != null) {
            UmengAnalysisUtil.onEvent(mContext, followTypeEnum == FollowTypeEnum.CustomerFollow ? "CustomerFollowList" : "CustomerAddFollow");
        }
        // Tapping the row that is already playing sends PAUSE to the player service and clears the
        // mark. The refresh is left to the notify call at the end.
        if (followUpAdapter != null && followUpAdapter.currentPlayIndex == position) {//暂停当前的播放
            MyLogger.getLogger().d("pause " + item.url + " at postion: " + position);
            doStartService(mContext, "com.louxun.brokerNew.musicplayer.action.PAUSE");
            stopPlay(false);
        } else {//播放一条新的url
            MyLogger.getLogger().d("play " + item.url + " at postion: " + position);
            // Any earlier playback is stopped before the new URL starts, so only one PLAY intent
            // is active.
            if (playIntent != null) {
                mContext.stopService(playIntent);
            }
            startPlayUrl(item.url);
            // The row is marked after playback starts, so the adapter draws it as playing on the
            // refresh below.
            followUpAdapter.currentPlayIndex = position;
        }
        followUpAdapter.notifyDataSetChanged();
    }

    private void doStartService(Context context, String action) {
        Intent intent = new Intent(action);
        // Setting the package makes the service intent explicit to this app, which Android 5.0 and
        // later require for startService.
        intent.setPackage(context.getPackageName());
        context.startService(intent);
    }

    private void startPlayUrl(String url) {
        voicePlaying = true;
        playIntent = new Intent("com.louxun.brokerNew.musicplayer.action.PLAY");
        playIntent.setPackage(mContext.getPackageName());
        String playUrl = url;
        Uri uri = Uri.parse(playUrl);
        // The audio URL is passed as the intent's data Uri.
        playIntent.setData(uri);
        mContext.startService(playIntent);
    }

    private void stopPlay(boolean refresh) {
        voicePlaying = false;
        if (followUpAdapter != null) {
            // -1 means no row is playing; refresh is false when the caller notifies the adapter
            // itself.
            followUpAdapter.currentPlayIndex = -1;
            if (refresh) {
                followUpAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the overlay's exception button is handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.exception_button:
                loadFollow();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the receiver that setRecriver registered during onCreateView.
        mContext.unregisterReceiver(mPlayCompleteReceiver);
        if (playIntent != null) {
            mContext.stopService(playIntent);
        }
        // Besides stopping the last PLAY intent, a STOP action is sent so the player ends playback
        // when the fragment goes away.
        Intent intent = new Intent("com.louxun.brokerNew.musicplayer.action.STOP");
        intent.setPackage(mContext.getPackageName());
        mContext.startService(intent);
        super.onDestroy();
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        // The layout is null until initView runs, so calls made before view creation are ignored.
        if (mRrfreshLayout != null) {
            mRrfreshLayout.setEnableRefresh(enable);
        }
    }

    @Override
    public void setOnPageSelected(AppBarLayout appBarLayout) {
        mAppBarLayout = appBarLayout;
        // Selecting this page collapses the app bar and turns off pull-to-refresh.
        mAppBarLayout.setExpanded(false);
        setEnableRefresh(false);
    }
}
