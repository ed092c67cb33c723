/*
 * Utilities for Baidu push: they store whether the app is bound in the private "prefs" preferences
 * and read manifest meta-data. They also start screens from a push context, where there may be no
 * activity to start from.
 */
package com.valtavan.push;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.valtavan.common.util.SystemUtil;
import com.valtavan.constant.Extras;
import com.valtavan.erp.qenum.WhatToMainEnum;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 百度云推送帮助类
 */
public class PushUtils {

    private static final String BIND_FLAG = "bind_flag";

    /**
     * 保存百度云推送是否已绑定
     */
    public static void setBind(Context context, boolean flag) {
        // commit() writes synchronously, so a hasBind call right afterwards already sees the new
        // value.
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
                .putBoolean(BIND_FLAG, flag).commit();
    }

    public static boolean hasBind(Context context) {
        // Returns false until setBind has stored a value.
        return context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
                .getBoolean(BIND_FLAG, false);
    }

    /**
     * 读取 AndroidManifest 中 application 的 meta-data，没有时返回null
     */
    public static String getMetaValue(Context context, String metaKey) {
        // A null context or key returns null at once rather than throwing.
        if (context == null || metaKey == null) {
            return null;
        }
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                // Bundle.getString returns null when the key is missing or its value is not a
                // String.
                return ai.metaData.getString(metaKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only printed and then handled like an absent key, so the result
            // is null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 打开网页详情
     */
    public static void gotoWebDetail(Context context, String url, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(Extras.STRING_KEY, url);
        // NEW_TASK lets this start from a non-activity context, such as a receiver or service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 从通知打开应用首页
     */
    public static void gotoLancher(Context context) {
        Map<String, Serializable> params = new HashMap<String, Serializable>();
        // Tags the launch with FromNotification so the main screen can tell where it was opened
        // from.
        params.put(Extras.ENUM_KEY, WhatToMainEnum.FromNotification);
        Intent intent = SystemUtil.getLaunchIntent(context, params);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
