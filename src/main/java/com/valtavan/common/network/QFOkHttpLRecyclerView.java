/*
 * Paged list controller for an LRecyclerView. The constructor wraps the base adapter in an
 * LRecyclerViewAdapter and registers this object for refresh and load-more. setListView and
 * onRefresh reset page to startPage and set refresh; onLoadMore only clears refresh.
 * onLoadDataComplete then clears or appends items, ends the loading state and either advances page
 * or marks that no more data remains.
 */
package com.valtavan.common.network;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 使用OKhttp+LRecyclerView封装基类，下拉刷新，上拉加载更多
 *
 */
public abstract class QFOkHttpLRecyclerView<T> extends QFBaseOkHttpRecyclerView<LRecyclerView, T> implements OnLoadMoreListener, OnRefreshListener {

    protected int startPage = 1; //起始页码编号
    protected int page = 1; //当前页码编号
    protected int minPageSize = 15; //每页返回结果数
    protected boolean refresh = true;//刷新 false:加载更多

    protected LRecyclerViewAdapter mWrapAdapter;


    public QFOkHttpLRecyclerView(BaseActivity context, String url, int networkType, LRecyclerView mRecyclerView) {
        super(context, url, networkType, mRecyclerView);
        initView();
    }

    public QFOkHttpLRecyclerView(BaseActivity context, String url, int networkType, LRecyclerView mRecyclerView, int startPage, int minPageSize) {
        super(context, url, networkType, mRecyclerView);
        this.startPage = startPage;
        this.minPageSize = minPageSize;
        initView();
    }

    /**
     * Runs from the constructors, so subclass overrides of getLayoutManager and getDivider execute
     * before the subclass's own field initializers have run.
     */
    private void initView() {
        mRecyclerView.setLoadingMoreProgressStyle(-1);
        mRecyclerView.setRefreshBGResId(R.drawable.pull_to_refresh_bg);
        mRecyclerView.setRefreshProgressStyle(-1);
        mRecyclerView.setArrowImageView(R.drawable.xlistview_arrow);
        mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.common_text_lightblack, R.color.common_bg);

        // All item changes are signalled through this wrapper rather than the inner adapter.
        mWrapAdapter = new LRecyclerViewAdapter(getmAdapter());
        mRecyclerView.setAdapter(mWrapAdapter);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.addItemDecoration(getDivider());

        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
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


    /**
     * page is reset before loadData so the request fetches startPage.
     */
    @Override
    public void onRefresh() {
        refresh = true; //清空ListView数据
        page = startPage; //加载第一页
        loadData();

    }

    /**
     * Reuses the page value already advanced by the last full page.
     */
    @Override
    public void onLoadMore() {
        refresh = false; //不清空ListView数据,如page=2时，page=1的数据还在
        loadData();
    }


    public void setListView() {
        super.setListView();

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
                getmAdapter().reset();
                // On an empty load-more the existing items are left in place.
                mWrapAdapter.notifyDataSetChanged();
            }
            mRecyclerView.refreshComplete(minPageSize);
            mRecyclerView.setNoMore(true);
        } else {
            if (refresh) {
                //下拉刷新，清空listview中的数据
                getmAdapter().reset();
            }
            getmAdapter().addAll(newItems);
            // refreshComplete is reached whether or not items arrived. An empty result also marks
            // no more data.
            mRecyclerView.refreshComplete(minPageSize);
            mWrapAdapter.notifyDataSetChanged();

            //显示最后一页，不够一页的数据
            if (isLastPage(newItems)) {
                // page stays unchanged, so a later load-more would fetch the same page again.
                mRecyclerView.setNoMore(true); //没有更多数据
            } else {
                page++;
            }
        }
        super.onLoadDataComplete(getmAdapter().getmObjects());
    }

    /**
     * false：不是最后一页 true:是最后一页
     * @param newItems 该页的数据
     */
    protected boolean isLastPage(List<T> newItems) {
        // With minPageSize 15, 14 items count as the last page and 15 do not; subclasses can
        // override this test.
        return newItems.size() < minPageSize;
    }

    public abstract RecyclerView.LayoutManager getLayoutManager();
}
