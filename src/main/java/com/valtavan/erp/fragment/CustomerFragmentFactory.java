/*
 * Hands out the customer-detail tab fragments by position and keeps each one in a static cache
 * that outlives any single fragment. The overloads share one cache, so a fragment stored by one
 * overload is returned by another for the same position. clear must be called before another
 * customer is shown, or fragments that took the earlier customer's id are reused.
 */
package com.valtavan.erp.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.util.SparseArrayCompat;

import com.valtavan.common.util.MyLogger;
import com.valtavan.erp.qenum.FollowTypeEnum;

/**
 * Keeps one fragment per tab position in a static cache that lasts until a new customer detail
 * clears it.
 */
public class CustomerFragmentFactory {
    private static final String TAG = "CustomerFragmentFactory";


    private static SparseArrayCompat<Fragment> mCaches = new SparseArrayCompat<>();
    public static Fragment getFragment(int position){
        Fragment fragment = mCaches.get(position);
        if(fragment != null){
            MyLogger.getLogger().d(TAG,"使用缓存的fragment");
        }else{
            switch(position){
                // Positions other than 0–2 fall through with null, and that null is cached, so
                // later calls miss again and return null.
                case 0:
                    fragment = FollowUpFragment.newInstance(FollowTypeEnum.CustomerFollow);
                    break;
                case 1:
                    fragment = SeeFragment.newInstance();
                    break;
                case 2:
                    fragment = CooperationFragment.newInstance();
                    break;
            }
            mCaches.put(position,fragment);
            MyLogger.getLogger().d(TAG,"缓存fragment");
        }
        return fragment;
    }

    public static Fragment getFragment(int position, String beInviteId){
        Fragment fragment = mCaches.get(position);
        // This overload builds a new fragment every time and overwrites whatever was cached at the
        // position.
        fragment = ValtaVanHistoryFragment.newInstance(beInviteId);
        mCaches.put(position,fragment);
        MyLogger.getLogger().d(TAG,"缓存fragment");
        return fragment;
    }

    public static Fragment getFragment(String mainCustomerId,int position){
        Fragment fragment = mCaches.get(position);
        // Whatever is cached at the position is returned, even one stored by another overload
        // without mainCustomerId.
        if(fragment != null){
            MyLogger.getLogger().d(TAG,"使用缓存的fragment");
        }else{
            fragment = SeeFragment.newInstance(mainCustomerId);
            mCaches.put(position,fragment);
            MyLogger.getLogger().d(TAG,"缓存fragment");
        }
        return fragment;
    }

    public static void clear() {
        mCaches.clear();
    }
}
