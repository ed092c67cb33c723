package com.valtavan.xinpantong.util;

/**
 * Distances for the new-house screens; the same great-circle distances as the agent screens use
 * (com.valtavan.common.util.Utils).
 */
public class Utils {

    /**
     * Distance in kilometres, rounded half up to two decimals.
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        return com.valtavan.common.util.Utils.getDistance(lat1, lng1, lat2, lng2);
    }

    /**
     * Distance in whole metres.
     */
    public static long getPointDistance(double lat1, double lng1, double lat2, double lng2) {
        return com.valtavan.common.util.Utils.getPointDistance(lat1, lng1, lat2, lng2);
    }
}
