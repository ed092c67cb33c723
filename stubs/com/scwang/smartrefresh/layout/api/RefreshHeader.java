// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh): the header shown above the content while pulling down.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {

    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /**
     * Called when the refresh ends.
     * @return how long in ms the header stays shown before it closes
     */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
