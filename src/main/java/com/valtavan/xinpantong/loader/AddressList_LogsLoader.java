/*
 * Reads the phone's call records in the background and turns each record that matches the keyword
 * into a CustomerInfo holding the formatted name and the phone number. Records keep the order
 * ContactsUtils returns them in.
 */
package com.valtavan.xinpantong.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.text.TextUtils;

import com.valtavan.erp.util.ContactsUtils;
import com.valtavan.port.model.CallRecords;
import com.valtavan.xinpantong.pojo.CustomerInfo;

import java.util.ArrayList;

/**
 * 最近联系人：通话记录里的号码（每个号码一条，新的在前），可按姓名或号码过滤
 */
public class AddressList_LogsLoader extends AsyncTaskLoader<ArrayList<CustomerInfo>> {
    private final String keyword;

    public AddressList_LogsLoader(Context context, String keyword) {
        super(context);
        this.keyword = keyword;
    }

    @Override
    protected void onStartLoading() {
        // A new load runs on every start, and results are not kept between starts.
        forceLoad();
    }

    @Override
    public ArrayList<CustomerInfo> loadInBackground() {
        ArrayList<CustomerInfo> customers = new ArrayList<CustomerInfo>();
        for (CallRecords record : ContactsUtils.getCallRecords(getContext())) {
            String name = record.getFormatName1();
            // A null or empty keyword keeps every record. Otherwise a record is kept when the
            // keyword is a case-sensitive substring of its name or number; for example "138" keeps
            // 13812345678.
            if (TextUtils.isEmpty(keyword) || name.contains(keyword) || record.getPhoneNumber().contains(keyword)) {
                CustomerInfo customer = new CustomerInfo();
                customer.setName(name);
                customer.setMobile(record.getPhoneNumber());
                customers.add(customer);
            }
        }
        return customers;
    }
}
