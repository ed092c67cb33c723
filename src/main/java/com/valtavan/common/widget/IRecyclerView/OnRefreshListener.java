package com.valtavan.common.widget.IRecyclerView;

public interface OnRefreshListener {
    void onRefresh();
}
