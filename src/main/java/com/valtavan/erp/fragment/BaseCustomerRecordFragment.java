/*
 * Extends AnalyticsFragment with two public methods whose bodies are empty, so calling them does
 * nothing unless a subclass overrides them.
 */
package com.valtavan.erp.fragment;

import android.support.design.widget.AppBarLayout;

import com.valtavan.app.base.AnalyticsFragment;

public class BaseCustomerRecordFragment extends AnalyticsFragment {
    public BaseCustomerRecordFragment() {
    }

    public void setEnableRefresh(boolean enableRefresh) {
    }

    public void setOnPageSelected(AppBarLayout mAppBarLayout) {

    }
    
}
