/*
 * Lazily creates one report fragment per tab position and caches it in a static SparseArrayCompat,
 * so each later call for that position returns the same instance, whatever activity is passed.
 */
package com.valtavan.erp.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.util.SparseArrayCompat;

public class TradeReportFragmentFactory {

    /**
     * Static, so cached fragments outlive any single activity; activity is used only when position
     * 0 is first built.
     */
    private static SparseArrayCompat<Fragment>  mCaches = new SparseArrayCompat<Fragment>();

    public static Fragment getFragment(int position, Activity activity){
        Fragment fragment = mCaches.get(position);
        if (null == fragment){
            switch (position) {
                case 0:
                {
                    fragment = AllReportFragment.newInstance(activity);
                }
                    break;
                case 1:
                {
                      fragment = TranserReportFragment.newInstance();
                }
                    break;
                case 2:
                {
                    fragment = ExceedReportFragment.newInstance();
                }
                    break;
            }
            // For any position other than 0, 1 or 2 the switch leaves fragment null, so null is
            // cached and returned.
            mCaches.put(position, fragment);
        }
        return fragment;
    }
}
