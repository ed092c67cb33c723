/*
 * Binds the generic list helper to a plain ListView and BaseAdapter. Binding a list view also runs
 * geneItems, and each loaded batch is filtered and appended to items.
 */
package com.valtavan.port.helper;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.android.volley.RequestQueue;

import java.util.List;

public abstract class ListViewHelper<ListViewItemDataType> extends
        ListViewHelperBase<ListViewItemDataType, ListView, BaseAdapter> {

    public ListViewHelper(Context context) {
        super(context);
    }

    public ListViewHelper(Context context, RequestQueue mQueue) {
        super(context);
        this.mQueue = mQueue;
    }


    private boolean[] selectedStates = {};

    @Override
    public void setListView(ListView listView) {
        super.setListView(listView);
        // geneItems runs only after the base class has taken the list view.
        geneItems();
    }

    @Override
    protected void finishLoadDataInUiThread(List<ListViewItemDataType> newItems) {
        super.finishLoadDataInUiThread(newItems);
        // A null or empty batch leaves items unchanged, so the adapter is not notified.
        if (newItems == null || newItems.size() == 0)
            return;
        items.addAll(onFilterData(newItems));
        mAdapter.notifyDataSetChanged();

    }

    protected List<ListViewItemDataType> onFilterData(List<ListViewItemDataType> newItems) {
        // By default every item is kept; a subclass can return a smaller list to drop items before
        // they are appended.
        return newItems;
    }



}
