/*
 * Sets a view's background through whichever View method the running API level provides.
 */
package com.valtavan.xinpantong.ui.view.setting.util;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * 描述	      : 一些api兼容问题的统一解决
 */
public class ApiCompatibleUtil {

    public ApiCompatibleUtil() {
    }

    /**
     * 对view设置背景图片
     * @param view
     * @param drawable
     * */
    public static void setViewBackground(View view, Drawable drawable) {
        // setBackground was added in API 16 (JELLY_BEAN). At exactly 16 this still takes the older
        // setBackgroundDrawable path, which that level also supports.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN)
            view.setBackgroundDrawable(drawable);
        else
            view.setBackground(drawable);
    }
}
