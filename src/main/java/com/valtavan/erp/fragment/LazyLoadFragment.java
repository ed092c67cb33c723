/*
 * Fragment base that tracks the user-visible hint and calls lazyLoad each time the page becomes
 * visible.
 */
package com.valtavan.erp.fragment;

import android.support.v4.app.Fragment;

/**
 * 懒加载：isVisible 记录页面是否可见，变为可见时调用 lazyLoad，由子类判断视图是否已准备好。
 */
public abstract class LazyLoadFragment extends Fragment {
    /**
     * Mirrors the user-visible hint only; it is not Fragment.isVisible(), which has the same name.
     */
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be true before the view exists, so lazyLoad must check its own view state.
        isVisible = getUserVisibleHint();
        if (isVisible) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
