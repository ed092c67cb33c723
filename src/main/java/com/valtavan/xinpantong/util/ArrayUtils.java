package com.valtavan.xinpantong.util;

import java.util.Collection;

public class ArrayUtils {

    /**
     * True for a null or empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
