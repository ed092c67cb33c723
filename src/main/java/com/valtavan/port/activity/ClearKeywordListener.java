/*
 * Clears the company search keyword field when its button is clicked, and leaves a field that is
 * already empty alone.
 */
package com.valtavan.port.activity;

import android.text.TextUtils;
import android.view.View;

/**
 * 清空关键字点击监听器
 */
class ClearKeywordListener implements View.OnClickListener
{
    final ChooseCompanyActivity activity;

    ClearKeywordListener(ChooseCompanyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // An empty field is skipped, so setText does not run when nothing would change.
        if (!TextUtils.isEmpty(activity.etKeyword.getText().toString()))
        {
            activity.etKeyword.setText("");
        }
    }
}
