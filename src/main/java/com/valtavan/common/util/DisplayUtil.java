package com.valtavan.common.util;

import android.content.Context;

public class DisplayUtil {

    /**
     * dp to px, rounded: 16dp at density 3.0 gives 48px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
