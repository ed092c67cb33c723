/*
 * Sets the IM startup defaults in the private "prefs" SharedPreferences. The chat-window flag is
 * always reset to false, and the push flag is set to true only when it has never been stored.
 */
package com.valtavan.im.util.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.valtavan.im.util.CCPAppManager;

/**
 * IM 的偏好设置，保存在 "prefs" 中
 */
public class ECPreferences {

    /** 聊天界面是否打开，打开时不显示通知 */
    public static final String CHAT_WINDOW = "chat_widow";
    /** 是否接收消息通知 */
    public static final String PUSH = "push";

    /**
     * 进入主界面时调用：聊天界面此时不可能打开，清除上次异常退出留下的标记；通知开关默认打开
     */
    public static void loadDefaults() {
        SharedPreferences sp = CCPAppManager.getContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit().putBoolean(CHAT_WINDOW, false);
        // The contains check keeps a push setting of false that is already stored, so only a first
        // run gets true.
        if (!sp.contains(PUSH)) {
            editor.putBoolean(PUSH, true);
        }
        // commit writes synchronously and returns whether it succeeded, which is ignored here.
        editor.commit();
    }
}
