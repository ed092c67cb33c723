/*
 * Reports whether a click comes within 2000 ms of the last accepted click; rejected clicks do not
 * restart the window.
 */
package com.valtavan.common.util;

public class ClickFilter {

    private static long lastClickTime;

    /**
     * 防止重复点击
     * 
     * @return
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 2000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
