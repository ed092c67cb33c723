/*
 * Drives a paged list on an IRecyclerView. setListView installs the layout manager, the refresh
 * header, the optional load-more footer, the adapter and both listeners, then loads startPage. A
 * pull to refresh resets page and sets refresh; a load-more keeps page and clears refresh.
 * onLoadDataComplete then replaces or appends adapter items from that flag and decides whether
 * paging continues. The page and refresh fields are the state shared between the listeners and the
 * completion callback, so they must be set before each loadData.
 */
package com.valtavan.common.network;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.adapter.IRecyclerViewListAdapter;
import com.valtavan.common.util.DisplayUtil;
import com.valtavan.common.util.MyLogger;
import com.valtavan.common.widget.ClassicRefreshHeaderView;
import com.valtavan.common.widget.IRecyclerView.IRecyclerView;
import com.valtavan.common.widget.IRecyclerView.OnLoadMoreListener;
import com.valtavan.common.widget.IRecyclerView.OnRefreshListener;
import com.valtavan.common.widget.XListViewFooter;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 使用OKhttp+IRecyclerView封装基类，下拉刷新，上拉加载更多
 *
 */
public abstract class QFOkHttpIRecyclerView<T> extends QFBaseOkHttpIRecyclerView<IRecyclerView, T>  implements OnLoadMoreListener,OnRefreshListener {

    /**
     * page only grows after a full page arrives, and onRefresh or setListView reset it to
     * startPage.
     */
    protected int startPage = 1; //起始页码编号
    protected int page = 1; //当前页码编号
    /**
     * A page shorter than this ends paging. With 15, a 15-item page moves page from 1 to 2, while
     * a 9-item page disables load-more.
     */
    protected int minPageSize = 15; //每页返回结果数
    protected boolean refresh = true;//刷新 false:加载更多

    ClassicRefreshHeaderView refreshHeaderView;
    /**
     * Only created in setListView when isCanPullLoad is true, which is why every use of it is
     * guarded by that same check.
     */
    XListViewFooter loadMoreFooterView;


    public QFOkHttpIRecyclerView(BaseActivity context, String url, int networkType, IRecyclerView listView) {
        super(context, url, networkType, listView);
    }

    public QFOkHttpIRecyclerView(BaseActivity context, String url, int networkType, IRecyclerView listView, int startPage, int minPageSize) {
        super(context, url, networkType, listView);
        this.startPage = startPage;
        this.minPageSize = minPageSize;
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

    public IRecyclerViewListAdapter<T> genListViewAdapter() {
        return null;
    }

    protected boolean isCanPullLoad() {
        return true;
    }

    protected boolean isCanRefresh() {
        return true;
    }
    protected  boolean isShowNoMoreData(){
        return true;
    }

    @Override
    public void onRefresh() {
        // Re-enables load-more, since a previous short or empty page disabled it.
        if (isCanPullLoad()) {
            iRecyclerView.setLoadMoreEnabled(isCanPullLoad());
            loadMoreFooterView.setState(0); //普通状态
        }

        refresh = true; //清空ListView数据
        page = startPage; //加载第一页
        loadData();
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        if (isCanPullLoad()) {
            loadMoreFooterView.setState(2); //加载中状态
        }

        // page is not changed here because onLoadDataComplete already advanced it after the last
        // full page.
        refresh = false; //不清空ListView数据,如page=2时，page=1的数据还在
        loadData();
    }

    protected void onLoad() {
        iRecyclerView.setRefreshing(false);
    }


    /**
     * The page state is reset and the listeners are registered before the first loadData, so the
     * first response is treated as a refresh of startPage.
     */
    public void setListView() {
        super.setListView();

        refresh = true; //清空ListView数据
        page = startPage; //加载第一页

        iRecyclerView.setLayoutManager(getLayoutManager());

        iRecyclerView.setRefreshEnabled(isCanRefresh());//设置可刷新
        iRecyclerView.setLoadMoreEnabled(isCanPullLoad());//设置加载更多属性，默认为true
        refreshHeaderView = new ClassicRefreshHeaderView(context);
        // The header is 80dp tall, converted to pixels for the layout params.
        refreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context,80)));
        iRecyclerView.setRefreshHeaderView(refreshHeaderView); //设置自定义的HeaderView
        if (isCanPullLoad()){
            loadMoreFooterView=new XListViewFooter(context);
            iRecyclerView.setLoadMoreFooterView(loadMoreFooterView); //设置自定义的LoadMoreFooterView

            loadMoreFooterView.setState(0); //普通状态
        }

        iRecyclerView.setIAdapter(mAdapter);
        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setOnLoadMoreListener(this);
        loadData();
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
                mAdapter.reset();
            }

            // An empty result stops the refresh spinner and hides the footer whether this was a
            // refresh or a load-more.
            iRecyclerView.setRefreshing(false);  //停止下拉刷新
            //当没有更多数据的时候，不显示footerview
            if (isCanPullLoad()){
                loadMoreFooterView.hide();
                iRecyclerView.setLoadMoreEnabled(false);  //停止上拉加载
            }
            //显示没有数据项
            if (isShowOtherItem()){
                showOtherItem();
            }
        } else  {
            if (refresh) {
                //下拉刷新，清空listview中的数据
                //停止下拉刷新
                iRecyclerView.setRefreshing(false);
                mAdapter.reset();
            }
            mAdapter.addAll(newItems);
            MyLogger.getLogger().d("当前页数 :: "+page);
            // A short but non-empty page is the last one, so page is not incremented and load-more
            // stays off until the next refresh.
            if (newItems.size()<minPageSize){
                if (isCanPullLoad()){
                    loadMoreFooterView.hide();
                    iRecyclerView.setLoadMoreEnabled(false);  //停止上拉加载
                }

                if (isShowOtherItem()){
                    showOtherItem();
                }
            }else {
                page++;
                if (isCanPullLoad()){
                    loadMoreFooterView.show();
                }
            }

        }
        //停止刷新
        onLoad();
        // The base class receives the adapter's whole item list, not just this page.
        super.onLoadDataComplete(mAdapter.getmObjects());
    }
    /**
     * 是否显示底部"没有更多数据了"，附加一个子项
     */
    public boolean isShowOtherItem(){
        //当有更多数据是返回false;否则返回true
        return false;
    }
    /**
     * 显示底部"没有更多数据了"，附加一个子项
     */
    public void showOtherItem(){

    }

    /**
     * 隐藏底部"没有更多数据了"，删除一个子项
     */
    public void hideOtherItem(){

    }

    public abstract RecyclerView.LayoutManager getLayoutManager();
}
