/*
 * Paged list controller pairing a SmartRefreshLayout with a RecyclerView. The constructor stores
 * the layout, then initView installs the header, footer, adapter, layout manager, divider and both
 * listeners. Refresh resets page and re-enables load-more; load-more keeps page.
 * onLoadDataComplete uses the refresh flag to clear or append items, finishes the layout's
 * animations and turns load-more off once a short or empty page arrives.
 */
package com.valtavan.common.network;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.adapter.RecyclerViewBaseAdapter;
import com.valtavan.common.widget.QfSmartRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.impl.RefreshFooterWrapper;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 使用OKhttp+SmartRefreshLayout+RecyclerView封装基类，下拉刷新，上拉加载更多
 *
 */
public abstract class QFOkHttpSmartRefreshLayout<T> extends QFBaseOkHttpRecyclerView<RecyclerView, T> implements OnRefreshListener, OnLoadmoreListener {

    protected int startPage = 1; //起始页码编号
    protected int page = 1; //当前页码编号
    protected int minPageSize = 15; //每页返回结果数
    protected boolean refresh = true;//刷新 false:加载更多

    protected RecyclerViewBaseAdapter mWrapAdapter;
    protected SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Kept separately so initView can use it.
     */
    BaseActivity mContext;

    public QFOkHttpSmartRefreshLayout(BaseActivity context, String url, int networkType, SmartRefreshLayout mSmartRefreshLayout, RecyclerView mRecyclerView) {
        super(context, url, networkType, mRecyclerView);
        this.mContext = context;
        this.mSmartRefreshLayout = mSmartRefreshLayout;
        // Must follow the field assignments, because initView reads mContext and
        // mSmartRefreshLayout.
        initView();
    }

    public QFOkHttpSmartRefreshLayout(BaseActivity context, String url, int networkType,SmartRefreshLayout mSmartRefreshLayout, RecyclerView mRecyclerView, int startPage, int minPageSize) {
        super(context, url, networkType, mRecyclerView);
        this.mContext = context;
        this.mSmartRefreshLayout = mSmartRefreshLayout;
        this.startPage = startPage;
        this.minPageSize = minPageSize;
        initView();
    }

    private void initView() {

        QfSmartRefreshHeader header = new QfSmartRefreshHeader(mContext);
        header.setEnableLastTime(false);
        header.setArrowResource(R.drawable.xlistview_arrow);
        header.setFinishDuration(100);
        mSmartRefreshLayout.setRefreshHeader(header);
        mSmartRefreshLayout.setHeaderHeight(120);
        // The footer is a plain inflated view wrapped so the layout accepts it as a RefreshFooter.
        RefreshFooter refreshFooter = new RefreshFooterWrapper(View.inflate(mContext, R.layout.xlistview_footer, null));//新建一个View
        mSmartRefreshLayout.setRefreshFooter(refreshFooter);

        // This is the base adapter itself, not a wrapper, so notifying it notifies the
        // RecyclerView directly.
        mWrapAdapter = getmAdapter();
        mRecyclerView.setAdapter(mWrapAdapter);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.addItemDecoration(getDivider());
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadmoreListener(this);
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return minPageSize;
    }


    public Map<String, String> getParams() {
        return null;
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Undoes the disabling that onLoadDataComplete applies after the last page.
        mSmartRefreshLayout.setEnableLoadmore(true); //重新允许加载更多
        refresh = true; //清空ListView数据
        page = startPage; //加载第一页
        loadData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // page was already advanced when the previous full page arrived.
        refresh = false; //不清空ListView数据,如page=2时，page=1的数据还在
        loadData();
    }


    public void setListView() {
        super.setListView();

        // Same reset as onRefresh, but without re-enabling load-more.
        refresh = true; //清空ListView数据
        page = startPage; //加载第一页
        loadData(); //首次加载数据
    }

    /**
     * 可自定义
     */
    public RecyclerView.ItemDecoration getDivider() {
        DividerItemDecoration dividerItem = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable verticalDivider = ContextCompat.getDrawable(context, R.drawable.qf_divider);
        dividerItem.setDrawable(verticalDivider);
        return dividerItem;
    }

    @Override
    public Type genParseType() {
        return null;
    }

    @Override
    protected void onLoadDataComplete(List<T> newItems) {
        //判断是否刷新，加载更多
        if (newItems == null || newItems.size() == 0) {
            //刷新时清空listview中的数据
            if (refresh) {
                // On an empty result only a refresh is finished and cleared. An empty load-more
                // result finishes the footer and disables further loading.
                mSmartRefreshLayout.finishRefresh();
                getmAdapter().reset();
                mWrapAdapter.notifyDataSetChanged();
            }
            // Reached for both refresh and load-more; finishing the load-more animation with no
            // delay is harmless during a refresh.
            mSmartRefreshLayout.finishLoadmore(0);
            mSmartRefreshLayout.setEnableLoadmore(false);
        } else {
            if (refresh) {
                //下拉刷新，清空listview中的数据
                mSmartRefreshLayout.finishRefresh();
                getmAdapter().reset();
            }
            getmAdapter().addAll(newItems);
            // Called even after a refresh, ending any load-more indicator in either case.
            mSmartRefreshLayout.finishLoadmore(0);
            mWrapAdapter.notifyDataSetChanged();

            //显示最后一页，不够一页的数据
            if (isLastPage(newItems)) {
                // Load-more stays off until onRefresh re-enables it.
                mSmartRefreshLayout.setEnableLoadmore(false);
            } else {
                page++;
            }
        }
        // The base class receives the adapter's full accumulated list.
        super.onLoadDataComplete(getmAdapter().getmObjects());
    }

    /**
     * false：不是最后一页 true:是最后一页
     *
     * @param newItems 该页的数据
     */
    protected boolean isLastPage(List<T> newItems) {
        // With minPageSize 15, a 10-item page returns true and stops paging.
        return newItems.size() < minPageSize;
    }

    public abstract RecyclerView.LayoutManager getLayoutManager();
}
