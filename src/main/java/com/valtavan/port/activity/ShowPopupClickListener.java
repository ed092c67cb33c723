/*
 * Shows the branch screen's popup window centred over the window containing the tapped view.
 */
package com.valtavan.port.activity;

import android.view.Gravity;
import android.view.View;

/**
 * 选择分行 居中显示弹出窗口
 */
 class ShowPopupClickListener implements View.OnClickListener {

    final ChooseBranchsActivity activity;

    ShowPopupClickListener(ChooseBranchsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With Gravity.CENTER and zero offsets, the popup sits at the exact centre.
        activity.mPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }
}
