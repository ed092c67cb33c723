/*
 * Drives paged loading into an XListView: setListView and pull-to-refresh restart at startPage,
 * load-more keeps the current page, and each batch arrives in onLoadDataComplete. The refresh flag
 * records which gesture started the request, so the completion step knows whether to clear the
 * adapter before appending. An empty batch or one shorter than minPageSize ends paging by
 * disabling pull-to-load, while a full batch advances page for the next request. Subclasses can
 * switch off either gesture and can add a footer item through isShowOtherItem and showOtherItem.
 */
package com.valtavan.common.network;

import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.util.MyLogger;
import com.valtavan.common.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public abstract class QFOkHttpXListView<T> extends QFBaseOkHttpListView<XListView, T> implements XListView.IXListViewListener {
    /**
     * Formats the time stamp that onLoad shows as the list's last refresh time.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    protected int startPage = 1;
    protected int page = 1;
    protected int minPageSize = 15;
    protected boolean refresh = true;

    public QFOkHttpXListView(BaseActivity context, String url, int networkType, XListView listView) {
        super(context, url, networkType, listView);
    }
    
    public QFOkHttpXListView(BaseActivity context, String url, int networkType, XListView listView, int startPage, int minPageSize) {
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

    @Override
    public void onRefresh() {
        refresh = true;
        // Pull-load is re-enabled here because an earlier last page turned it off.
        page = startPage;
        this.listView.setPullLoadEnable(isCanPullLoad());
        this.listView.setPullRefreshEnable(isCanRefresh());
        loadData();
    }

    @Override
    public void onLoadMore() {
        // page is left as it is, so the next request asks for the page counted up after the last
        // full batch.
        refresh = false;
        loadData();
    }

    protected void onLoad() {
        this.listView.stopRefresh();
        this.listView.stopLoadMore();
        this.listView.setRefreshTime(df.format(new Date()));
    }

    @Override
    public void setListView() {
        super.setListView();
        refresh = true;
        page = startPage;

        this.listView.setPullLoadEnable(isCanPullLoad());
        this.listView.setPullRefreshEnable(isCanRefresh());

        this.listView.setXListViewListener(this);//设置下拉刷新事件
        loadData();
    }

    protected boolean isCanPullLoad() {
        return true;
    };
    
    protected boolean isCanRefresh() {
        return true;
    };

    @Override
    protected void onLoadDataComplete(List<T> newItems) {
        if (newItems == null || newItems.size() == 0) {
            if (refresh) {
                mAdapter.reset();
            }
            // On an empty result a refresh clears the old rows so the list shows nothing, and no
            // further pages are requested.
            listView.setPullLoadEnable(false);
            if (isShowOtherItem()) {
                showOtherItem();
            }
        } else {
            if (refresh) {
                mAdapter.reset();
            }
            mAdapter.addAll(newItems);// 更新数据源，比如用adapter刷新

            MyLogger.getLogger().d("当前页数 :: " + page);

            // Example with minPageSize 15: a batch of 15 moves page from 1 to 2, while a batch of
            // 7 ends paging.
            if (isLastPage(newItems)) {
                // 没有更多数据了
                listView.setPullLoadEnable(false);
                if (isShowOtherItem()) {
                    showOtherItem();
                }
            } else {// 有更多数据
                page++;
            }
        }
        onLoad();
        // The superclass receives the whole accumulated list, not just this batch.
        super.onLoadDataComplete(mAdapter.getmObjects());
    }

    protected boolean isLastPage(List<T> newItems) {
        if (newItems.size() < minPageSize) {
            return true;
        }
        return false;
    }
    
    public boolean isShowOtherItem() {
        return false;
    }
    
    /** 展示底部其他项，例如 不足一页的数据的提示项 */
    public void showOtherItem() {
        // 此处可能需要子类重写
    }
    
    /** 隐藏展示的其他项，例如 不足一页的数据的提示项 */
    public void hideOtherItem() {
        // 此处可能需要子类重写
    }

}
