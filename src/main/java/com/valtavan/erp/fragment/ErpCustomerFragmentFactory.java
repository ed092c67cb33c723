/*
 * Caches tab fragments by position in a static SparseArrayCompat shared by all callers.
 * getFragment returns the cached instance, or else creates ErpCustomersFragment for position 0 or
 * FourHundredFragment for position 1 and stores it. clear empties the cache so the next calls
 * build new fragments.
 */
package com.valtavan.erp.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.util.SparseArrayCompat;

import com.valtavan.common.util.MyLogger;
import com.valtavan.erp.activity.ErpCustomersFragment;

/**
 * Holds one fragment per tab position until a new customer screen clears it.
 */
public class ErpCustomerFragmentFactory {
    private static final String TAG = "ErpCustomerFragmentFactory";
    private static SparseArrayCompat<Fragment> mCaches = new SparseArrayCompat<Fragment>();

    public ErpCustomerFragmentFactory() {
    }

    public static Fragment getFragment(int position) {
        Fragment fragment = mCaches.get(position);
        if (fragment != null) {
            MyLogger.getLogger().d(TAG,"使用缓存的fragment");
        } else {
            // For any other position, fragment stays null, that null is stored and returned, and
            // later calls treat the position as uncached again.
            switch (position) {
                case 0:
                    fragment = new ErpCustomersFragment();
                    break;
                case 1:
                    fragment = new FourHundredFragment();
                    break;
            }
            mCaches.put(position, fragment);
            MyLogger.getLogger().d(TAG,"缓存fragment");
        }
        return fragment;
    }

    public static void clear() {
        mCaches.clear();
    }
}
