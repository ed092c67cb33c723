package com.valtavan.tinker.util;

import android.app.Application;

import fastdex.runtime.antilazyload.AntilazyLoad;

public class QFTinkerApplicationContext {
    public static Application application = null;

    public QFTinkerApplicationContext() {
        // Never runs, as Boolean.FALSE unboxes to false; only the AntilazyLoad reference stays.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.str);
        }
    }

}
