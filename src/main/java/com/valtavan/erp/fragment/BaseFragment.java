/*
 * Fragment base that keeps its host as a BaseActivity in mActivity for subclasses to use.
 */
package com.valtavan.erp.fragment;

import android.content.Context;

import com.valtavan.app.base.AnalyticsFragment;
import com.valtavan.app.base.BaseActivity;

/**
 * 宿主为 BaseActivity 的页面，mActivity 在 onAttach 时设置
 */
public class BaseFragment extends AnalyticsFragment {
    protected BaseActivity mActivity;

    @Override
    public void onAttach(Context context) {
        // Set before the base onAttach runs. A host that is not a BaseActivity throws
        // ClassCastException here.
        mActivity = (BaseActivity) context;
        super.onAttach(context);
    }
}
