/*
 * Gives the IM code its Context, the application held in a static field of
 * QFTinkerApplicationContext.
 */
package com.valtavan.im.util;

import android.content.Context;

import com.valtavan.tinker.util.QFTinkerApplicationContext;

/**
 * IM 模块使用的应用上下文
 */
public class CCPAppManager {

    public static Context getContext() {
        return QFTinkerApplicationContext.application;
    }
}
