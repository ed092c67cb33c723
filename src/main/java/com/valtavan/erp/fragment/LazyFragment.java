/*
 * Fragment base that calls fetchData once both the view exists and the user can see the page. Two
 * flags record whether the view is ready and whether data was loaded. Every path goes through
 * prepareFetchData.
 */
package com.valtavan.erp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 懒加载：视图建好且页面可见时才调用 fetchData，只加载一次；prepareFetchData(true) 强制重新加载。
 * 可见性变化时调用 onVisible / onInvisible。
 */
public abstract class LazyFragment extends Fragment {
    private boolean isViewInitiated;
    private boolean isDataInitiated;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is ready from here on. A page that was already visible loads now.
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewInitiated = false;
        // Both flags reset with the view, so a recreated view loads its data again.
        isDataInitiated = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        prepareFetchData();
    }

    protected void onInvisible() {
    }

    public abstract void fetchData();

    public boolean prepareFetchData() {
        return prepareFetchData(false);
    }

    public boolean prepareFetchData(boolean forceUpdate) {
        // All three must hold: visible, view ready, and not yet loaded unless forced. A tab shown
        // before onActivityCreated fails here at first, and onActivityCreated then loads it.
        if (getUserVisibleHint() && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            fetchData();
            isDataInitiated = true;
            return true;
        }
        return false;
    }
}
