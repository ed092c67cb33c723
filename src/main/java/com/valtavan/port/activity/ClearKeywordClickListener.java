/*
 * Clears the branch search keyword box when it holds any text.
 */
package com.valtavan.port.activity;

import android.text.TextUtils;
import android.view.View;

/**
 * 选择分行 清空关键字
 */
 class ClearKeywordClickListener implements View.OnClickListener {

    final ChooseBranchsActivity activity;

    ClearKeywordClickListener(ChooseBranchsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text is reset only when non-empty, so an empty box fires no text-change events.
        if (!TextUtils.isEmpty(activity.etKeyword.getText().toString())) {
            activity.etKeyword.setText("");
        }
    }
}
