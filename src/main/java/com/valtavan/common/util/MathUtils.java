package com.valtavan.common.util;

import java.math.BigDecimal;

public class MathUtils {

    /**
     * Rounds half up to the given scale and prints plain digits, never an exponent:
     * plainDescDouble(12345.678, 2) gives "12345.68", plainDescDouble(2.5, 0) gives "3".
     */
    public static String plainDescDouble(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Drops trailing zeros: 120.0 gives "120", 85.50 gives "85.5".
     */
    public static String getPrettyNumber(double value) {
        BigDecimal decimal = BigDecimal.valueOf(value).stripTrailingZeros();
        return decimal.toPlainString();
    }
}
