/*
 * Creates the four house-list tab fragments by position, each with its own fixed arguments, and
 * keeps every created fragment in a static cache. Any later call for the same position returns the
 * same instance for as long as the process lives.
 */
package com.valtavan.erp.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.util.SparseArrayCompat;
import android.util.Log;

/**
 * ================================================
 * 描述：生成Fragment工厂
 * ================================================
 */
public class FragmentFactory {

    private static final String TAG = "FragmentFactory";

    /**
     * 按position缓存已创建的Fragment
     */
    private static SparseArrayCompat<Fragment> mCaches = new SparseArrayCompat<Fragment>();

    /**
     * 根据position获取Fragment
     *
     * @param position position
     * @return Fragment
     */
    public static Fragment getFragment(int position) {
        //判断缓存中是否存在
        Fragment fragment = mCaches.get(position);
        if (fragment != null) {
            Log.d(TAG, "使用缓存的fragment");
            return fragment;
        }

        // Positions other than 0 to 3 leave fragment null, and null is then stored and returned.
        // Because get returns null for that entry too, the next call for that position goes
        // through the switch again.
        switch (position) {

            //新增
            case 0:
                fragment = XinZengHouseFragment.newInstance("xinzeng","ALL","");
                break;
            //审查
            case 1:
                fragment = ShenChaHouseFragment.newInstance("shencha", "ALL", "CHECKHOUSE");
                break;

            //实勘
            case 2:
                fragment = ShiKanHouseFragment.newInstance("shikan", "ALL", "CHECKIMAGE");
                break;

            //主打
            case 3:
                fragment = ZhuDaHouseFragment.newInstance("zhuda", "GARDENMAIN", "");
                break;

            default:
                break;
        }

        mCaches.put(position, fragment);

        Log.d(TAG, "缓存fragment");

        return fragment;
    }
}
