package com.valtavan.xinpantong.util;

import android.content.Context;

import com.valtavan.common.util.NetworkUtils;

public class NetUtils {

    /**
     * True when the device has a connected network.
     */
    public static boolean isConnected(Context context) {
        return NetworkUtils.isConnected(context);
    }
}
