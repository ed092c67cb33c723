// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh): the footer shown below the content while pulling up.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {

    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /**
     * Called when the load ends.
     * @return how long in ms the footer stays shown before it closes
     */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
