/*
 * Reads in the background the list of customers that Cachemanager stored under the key
 * "customers".
 */
package com.valtavan.xinpantong.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.google.gson.reflect.TypeToken;
import com.valtavan.xinpantong.manager.Cachemanager;
import com.valtavan.xinpantong.pojo.CustomerInfo;

import java.util.LinkedList;
import java.util.List;

/**
 * 最近选过的客户（最多 5 个）
 */
public class CustomerHistoryLoader extends AsyncTaskLoader<List<CustomerInfo>> {

    public CustomerHistoryLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        // Loads again on every start, so a customer saved since the last load shows up.
        forceLoad();
    }

    @Override
    public List<CustomerInfo> loadInBackground() {
        // The anonymous TypeToken subclass carries the full generic type LinkedList<CustomerInfo>.
        // A plain class literal would lose the element type.
        return Cachemanager.getObjects(getContext(), new TypeToken<LinkedList<CustomerInfo>>() {
        }.getType(), "customers");
    }
}
