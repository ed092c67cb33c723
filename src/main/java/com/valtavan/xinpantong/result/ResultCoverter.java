/*
 * Turns V2 customer items into the older CustomerInfo objects so V2 results can feed code built on
 * the old model.
 */
package com.valtavan.xinpantong.result;

import com.valtavan.xinpantong.pojo.CustomerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现新老api的兼容
 */
public class ResultCoverter {

    public static List<CustomerInfo> customerList2V2(List<CustomerListResultV2.CustomerListItemV2> result) {
        List<CustomerInfo> customers = new ArrayList<CustomerInfo>();
        // Null or empty input gives an empty list rather than null.
        if (result == null || result.size() == 0) {
            return customers;
        }

        for (CustomerListResultV2.CustomerListItemV2 itemV2 : result) {
            CustomerInfo customerInfo = new CustomerInfo();
            // Only name and mobile carry over; id, owner, dates, source and the intention fields
            // are dropped.
            customerInfo.setName(itemV2.customerName);
            customerInfo.setMobile(itemV2.phone);
            customers.add(customerInfo);
        }

        return customers;
    }
}
