// Stand-in for the kubeiwu custom views (com.kubeiwu.customview): told when the loading, empty or error view of a KProgressListView is tapped.
package com.kubeiwu.customview.progress.core;

public interface KProgressClickListener {

    void onLoadingViewClick();

    void onEmptyViewClick();

    void onErrorViewClick();
}
