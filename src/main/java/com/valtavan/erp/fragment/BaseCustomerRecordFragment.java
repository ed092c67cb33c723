package com.valtavan.erp.fragment;

import android.support.design.widget.AppBarLayout;

import com.valtavan.app.base.AnalyticsFragment;

import fastdex.runtime.antilazyload.AntilazyLoad;

/**
 * Base for customer-record pages; both hooks do nothing unless a subclass overrides them.
 */
public class BaseCustomerRecordFragment extends AnalyticsFragment {
    public BaseCustomerRecordFragment() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.str);
        }
    }

    public void setEnableRefresh(boolean enableRefresh) {
    }

    public void setOnPageSelected(AppBarLayout mAppBarLayout) {

    }
    
}
