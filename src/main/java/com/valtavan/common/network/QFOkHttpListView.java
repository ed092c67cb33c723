/*
 * Non-paged list controller: setListView triggers a single load, and each result is passed through
 * onFilterData and appended to the adapter. The adapter is never reset here, so repeated loads
 * accumulate items; the base class then receives the full list.
 */
package com.valtavan.common.network;

import android.widget.ListView;

import com.valtavan.app.base.BaseActivity;

import java.util.List;

/**
 *
 * 使用OKhttp+ListView封装基类
 *
 */
public abstract class QFOkHttpListView<T> extends QFBaseOkHttpListView<ListView, T> {

    public QFOkHttpListView(BaseActivity context, String url, int networkType, ListView listView) {
        super(context, url, networkType, listView);
    }

    @Override
    public void setListView() {
        super.setListView();

        loadData();
    }

    @Override
    protected void onLoadDataComplete(List<T> newItems) {
        // A null or empty result adds nothing, but the base class is still notified.
        if (newItems != null && newItems.size() > 0) {
            mAdapter.addAll(onFilterData(newItems));
        }
        super.onLoadDataComplete(mAdapter.getmObjects());
    }

    protected List<T> onFilterData(List<T> newItems) {
        return newItems;
    }


}
