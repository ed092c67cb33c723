/*
 * Handles a tap on one row of the company list: it stores that row's company as the activity's
 * choice, then asks the activity to finish with it as the result.
 */
package com.valtavan.port.activity;

import android.view.View;

import com.valtavan.port.model.CompanyListResult;

/**
 * 选择公司点击监听器
 */
class CompanyItemClickListener implements View.OnClickListener
{
    final CompanyListHelper helper;
    final CompanyListResult.CompanyBean.CompanyItem item;

    CompanyItemClickListener(CompanyListHelper helper, CompanyListResult.CompanyBean.CompanyItem item)
    {
        this.helper = helper;
        this.item = item;
    }

    @Override
    public void onClick(View v)
    {
        // The choice is set first, so it is already in place when finishWithResult runs.
        helper.activity.chooseItem = item;
        helper.activity.finishWithResult();
    }
}
