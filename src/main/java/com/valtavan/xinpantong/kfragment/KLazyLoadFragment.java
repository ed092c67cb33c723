/*
 * Runs lazyLoad once per created view, and only when the fragment is visible to the user. The view
 * can be created before or after the fragment becomes visible in a pager, so both onViewCreated
 * and setUserVisibleHint call tryLazyLoad. Whichever comes second triggers the load.
 */
package com.valtavan.xinpantong.kfragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 懒加载 Fragment：视图已建好且对用户可见时调用一次 lazyLoad()
 */
public class KLazyLoadFragment extends Fragment {

    private boolean mViewCreated;
    /**
     * Set before lazyLoad runs, so further visibility changes on the same view do not load again.
     */
    private boolean mLoaded;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        // Both flags are cleared when the view is destroyed, so a view created again loads again
        // once it is visible.
        mLoaded = false;
    }

    private void tryLazyLoad() {
        // All three conditions must hold: the view exists, nothing has loaded yet for this view,
        // and the user can see the fragment.
        if (mViewCreated && !mLoaded && getUserVisibleHint()) {
            mLoaded = true;
            lazyLoad();
        }
    }

    protected void lazyLoad() {
    }
}
