/*
 * Every method opens the same private preferences file through the application context, so a value
 * written from one screen is read by any other under the same key. The typed get methods return
 * the default when a key is absent. A key must be read with the type it was written with, since
 * SharedPreferences throws ClassCastException otherwise.
 */
package com.valtavan.xinpantong.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the new-house module's preferences. put writes in the background, commit at
 * once.
 */
public class SharedPrefUtil {

    private static final String PREFS_NAME = "xinpantong";

    private static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String get(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static int get(Context context, String key, int defValue) {
        return getPrefs(context).getInt(key, defValue);
    }

    public static void put(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static boolean commit(Context context, String key, String value) {
        // Returns false when the write to disk failed.
        return getPrefs(context).edit().putString(key, value).commit();
    }

    public static boolean commit(Context context, String key, int value) {
        return getPrefs(context).edit().putInt(key, value).commit();
    }

    public static boolean remove(Context context, String key) {
        return getPrefs(context).edit().remove(key).commit();
    }
}
