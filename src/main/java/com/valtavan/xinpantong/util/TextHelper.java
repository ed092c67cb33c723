package com.valtavan.xinpantong.util;

import android.text.TextUtils;

public class TextHelper {

    /**
     * A price as a whole number followed by its unit: "12000.5" and "元/㎡" give "12000元/㎡". An
     * empty price gives "", a text that is not a number is kept as it is.
     */
    public static String formatPriceForInt(String price, String unit) {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        try {
            return (long) Double.parseDouble(price) + unit;
        } catch (NumberFormatException e) {
            return price + unit;
        }
    }

    public static String replaceNullTOEmpty(String text) {
        return text == null ? "" : text;
    }
}
