/*
 * Runs a customer search through a URL that already holds the keyword. It turns the server's items
 * into a list of CustomerInfo.
 */
package com.valtavan.xinpantong.loader;

import android.content.Context;

import com.valtavan.xinpantong.pojo.CustomerInfo;
import com.valtavan.xinpantong.result.CustomerListResultV2;
import com.valtavan.xinpantong.result.ResultCoverter;

import java.util.List;

/**
 * 按关键字搜索我的客户，失败或无结果时为 null
 */
public class CustomerSearchLoader extends HttpJsonLoader<List<CustomerInfo>> {
    private final String key;

    public CustomerSearchLoader(Context context, String url, String key) {
        super(context, url);
        this.key = key;
    }

    @Override
    public List<CustomerInfo> loadInBackground() {
        CustomerListResultV2 result = get(CustomerListResultV2.class);
        // Three cases give null: a network or parse error (get returned null), a failure answer
        // from the server, or a success with no result body.
        if (result == null || !result.isSuccess() || result.result == null) {
            return null;
        }
        return ResultCoverter.customerList2V2(result.result.items);
    }
}
