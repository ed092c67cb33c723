/*
 * Wraps android.util.Log; the forms without a tag log under the module tag, and tags from
 * getLogUtilsTag add the class name.
 */
package com.valtavan.im.util;

import android.util.Log;

/**
 * IM 模块日志
 */
public class LogUtil {

    private static final String TAG = "Valtavan.IM";

    /**
     * For AbstractSQLManager.class this gives "Valtavan.IM.AbstractSQLManager".
     */
    public static String getLogUtilsTag(Class<?> clazz) {
        return TAG + "." + clazz.getSimpleName();
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    /**
     * Always logs under the base tag, so callers put their own class tag into msg.
     */
    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
