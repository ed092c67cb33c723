package com.valtavan.constant;

/**
 * Web addresses of the agent tools and the last located position. latitude, longitude and
 * locateCity are filled by BaiduManager when a location arrives.
 */
public class Constant {

    public static String latitude;
    public static String longitude;
    public static String locateCity;

    public static final String URL_TAX_CALC = "http://" + PortUrls.BASE_URL + "/tools/taxCalc";

    /**
     * Formatted with city, cell phone and template, in that order (MiscroShopUtil.genUrl).
     */
    public static final String shopUrl = "http://" + PortUrls.BASE_URL + "/microshop/shop?city=%s&cell=%s&template=%s";
    public static final String cardUrl = "http://" + PortUrls.BASE_URL + "/microshop/card?city=%s&cell=%s&template=%s";
}
