/*
 * Fetches one page of the broker's private customer list from the URL it is given. The result is
 * null when the request or parsing fails.
 */
package com.valtavan.xinpantong.loader;

import android.content.Context;

import com.valtavan.xinpantong.result.CustomerListResultV2;

/**
 * 我的客户（私客）列表一页
 */
public class CustomerListLoader extends HttpJsonLoader<CustomerListResultV2> {

    public CustomerListLoader(Context context, String url) {
        super(context, url);
    }

    @Override
    public CustomerListResultV2 loadInBackground() {
        // The page number and session id are already part of the URL the caller built.
        return get(CustomerListResultV2.class);
    }
}
