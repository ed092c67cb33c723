package com.valtavan.common.util;

import android.util.Log;

/**
 * One logger for the whole app. Every line goes out under the same tag; set logFlag to false to
 * keep a release build quiet.
 */
public class MyLogger {
    private static final String TAG = "ValtaVan";
    public static boolean logFlag = true;
    private static MyLogger sLogger = new MyLogger();

    private MyLogger() {
    }

    public static MyLogger getLogger() {
        return sLogger;
    }

    public void d(Object msg) {
        if (logFlag) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    /**
     * A debug line under the caller's own tag.
     */
    public void d(String tag, Object msg) {
        if (logFlag) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public void i(Object msg) {
        if (logFlag) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public void w(Object msg) {
        if (logFlag) {
            Log.w(TAG, String.valueOf(msg));
        }
    }

    public void e(Object msg) {
        if (logFlag) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public void error(Throwable e) {
        if (logFlag) {
            Log.e(TAG, String.valueOf(e), e);
        }
    }
}
