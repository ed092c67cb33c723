// Stand-in for LRecyclerView (com.github.jdsjlzx): told when the list reaches its end and wants the next page.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
