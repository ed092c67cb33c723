/*
 * Small helpers for the IM module: leaving IM, converting dp to pixels, checking for mounted
 * external storage, and spotting public-account ids by their prefix.
 */
package com.valtavan.im.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

/**
 * IM 模块工具类
 */
public class CCPUtil {

    /**
     * 公众号的IM账号以此开头
     */
    public static final String QCHAT_PUBLIC = "qchat_public";

    /**
     * 退出IM：清除IM通知，关闭当前账号的本地数据库（下次按新账号打开）
     */
    public static void exitCCPDemo() {
        // Notifications are cleared only when an application context is available;
        // RongCloudEvent.release() runs either way.
        if (CCPAppManager.getContext() != null) {
            ECNotificationManager.getInstance().forceCancelNotification();
        }
        RongCloudEvent.release();
    }

    /**
     * dp 转为像素
     */
    public static int getMetricsDensity(Context context, float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel: 48 dp at density 2.75 gives
        // 132.5, which becomes 132.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isExistExternalStore() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 是否为公众号的会话
     */
    public static boolean isQChatPublic(String contact) {
        // Null or empty ids are never public accounts.
        return !TextUtils.isEmpty(contact) && contact.startsWith(QCHAT_PUBLIC);
    }
}
