/*
 * Reports whether the device has a connected active network and whether that network is Wi-Fi,
 * using Android's ConnectivityManager. Both methods fetch the manager from the first Context
 * passed in and keep it in a static field that later calls share.
 */
package com.valtavan.qfangpatch.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetStatusUtil {

    private NetStatusUtil() {

    }

    /**
     * Filled on first use by either method. It stays null if the system service is unavailable, so
     * the lookup is repeated on the next call.
     */
    private static ConnectivityManager connectivityManager = null;

    public static boolean isConnected(Context context) {
        boolean flag = false;
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        if (connectivityManager == null) {
            return flag;
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // When there is no active network, info is null and info.isConnected() throws; the catch
        // turns that into false.
        try {
            if (info.isConnected()) {
                flag = true;
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    public static boolean isWifi(Context context) {
        boolean result = false;
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        if (connectivityManager == null) {
            return result;
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null) {
            return result;
        }
        result = info.getType() == ConnectivityManager.TYPE_WIFI;
        return result;
    }
}
