package com.valtavan.xinpantong.constant;

import com.valtavan.constant.PortUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * New-house (xinpantong) server addresses and the preference keys of that module.
 */
public class UrlConstant {

    public static final String DOMAIN = "http://" + PortUrls.BASE_URL + "/newhouse-web/";

    public static final String GET_BROKER_INFO = DOMAIN + "broker/info";

    /**
     * Formatted with the session id and the page number.
     */
    public static final String GET_PRIVATE_CUSTOMER_LIST = DOMAIN + "customer/privateList?sessionId=%s&page=%d";

    /**
     * Formatted with the session id, the url-encoded keyword and the page number.
     */
    public static final String GET_PRIVATE_CUSTOMER_LIST_KEYWORD = DOMAIN + "customer/privateList?sessionId=%s&keyword=%s&page=%d";

    /**
     * 楼盘相册，按楼盘 expandId 取各类图片
     */
    public static final String GET_LOUPAN_PHOTOS = DOMAIN + "loupan/photos?sessionId=%s&expandId=%d";

    /**
     * Sizes that replace "{size}" in picture addresses.
     */
    public static final String ImgSize_800_600 = "800x600";
    public static final String ImgSize_200_200 = "200x200";
    public static final String ImgSize_180_135 = "180x135";

    /**
     * Preference keys: the cached start-page advert, and the last new-house push message with its
     * title and the count of unread ones.
     */
    public static final String AD_KEY = "ad_key";
    public static final String NEW_HOUSE_MSG = "new_house_msg";
    public static final String NEW_HOUSE_MSG_TITLE = "new_house_msg_title";
    public static final String NEW_HOUSE_MSG_COUNT = "new_house_msg_count";

    public static Map<String, String> genCommonParams(String sessionId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sessionId", sessionId);
        return params;
    }
}
