package com.valtavan.common.widget.IRecyclerView;

import android.view.View;

public interface OnLoadMoreListener {
    /**
     * @param loadMoreView the footer view set with setLoadMoreFooterView
     */
    void onLoadMore(View loadMoreView);
}
