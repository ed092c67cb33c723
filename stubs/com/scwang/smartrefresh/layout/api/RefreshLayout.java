// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh): the layout as its header, footer and listeners see it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setRefreshFooter(RefreshFooter footer);

    /** @param heightDp the header height in dp; pulling past it and releasing starts a refresh */
    RefreshLayout setHeaderHeight(float heightDp);

    RefreshLayout setEnableRefresh(boolean enable);

    RefreshLayout setEnableLoadmore(boolean enable);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore(int delayed);

    /** Starts a refresh as if the header had been pulled and released. */
    boolean autoRefresh();

    /** Starts a load as if the footer had been pulled and released. */
    boolean autoLoadmore();
}
