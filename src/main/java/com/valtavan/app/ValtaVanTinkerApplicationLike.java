/*
 * Wraps the Application and creates, on first request, one "prefs" SharedPreferences and one
 * TinyDB. Every later call returns the same instances.
 */
package com.valtavan.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.valtavan.common.util.TinyDB;

/**
 * 持有 Application 及其共享的 "prefs" 与 TinyDB，经 TinkerManager 取得
 */
public class ValtaVanTinkerApplicationLike {

    private final Application application;
    private SharedPreferences spCache;
    private TinyDB tinyDb;

    public ValtaVanTinkerApplicationLike(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public SharedPreferences getSpCache() {
        // Created only on first use, so callers that never ask for it never open the preferences
        // file.
        if (spCache == null) {
            spCache = application.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        }
        return spCache;
    }

    public TinyDB getTinyDb() {
        if (tinyDb == null) {
            tinyDb = new TinyDB(application);
        }
        return tinyDb;
    }
}
