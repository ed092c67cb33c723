/*
 * Keeps the port server's endpoints as string constants. BASE_URL is read from a system property
 * once, when the class initialises, and LOGOUT is the only absolute http address here built from
 * it. All other values are relative paths that callers join to a host prefix; most start with
 * "port/", while LOGIN has no such segment.
 */
package com.valtavan.constant;

/**
 * Port server addresses. BASE_URL is host:port without a scheme and comes from the system property
 * "valtavan.server"; every other host-bearing address is built from it. Paths without a scheme are
 * relative to "http://" + ERPHost + "/" (BaseActivity.ip / portIp).
 */
public class PortUrls {

    /**
     * Not a compile-time constant, so it is evaluated once during class initialisation; setting
     * the property after this class has loaded changes neither this value nor the addresses in
     * Constant and ERPUrls that are built from it.
     */
    public static final String BASE_URL = System.getProperty("valtavan.server", "127.0.0.1:8089");

    public static final String PORT_CONTEXT_URL = "/port/";

    /**
     * Relative: LoginHelper.login() puts PortUtil.getEntryUrlPrefix in front of it.
     */
    public static final String LOGIN = "login";

    /**
     * Does not go through the ERP host prefix that the relative paths use.
     */
    public static final String LOGOUT = "http://" + BASE_URL + PORT_CONTEXT_URL + "logout";

    /**
     * No leading slash, so the prefix this path is joined to must supply the separator.
     */
    public static final String jpush_logout = "port/jpush_logout";

    public static final String GET_HOMEPAE_AD = "port/homepage_ad";

    public static final String query_company_url = "port/query_company_url";
    public static final String query_branchs_url = "port/query_branchs_url";
    public static final String query_areas_url = "port/query_areas_url";
    public static final String query_modules_url = "port/query_modules_url";

    /**
     * Each _o2o path sits next to a plain one and differs only by that suffix.
     */
    public static final String get_brightspotn_enum_url = "port/get_brightspotn_enum_url";
    public static final String get_brightspotn_enum_url_o2o = "port/get_brightspotn_enum_url_o2o";
    public static final String get_brightspotn_url = "port/get_brightspotn_url";
    public static final String get_brightspotn_url_o2o = "port/get_brightspotn_url_o2o";
    public static final String get_chaoxiang_url = "port/get_chaoxiang_url";
    public static final String get_chaoxiang_url_o2o = "port/get_chaoxiang_url_o2o";
    public static final String get_lease_url = "port/get_lease_url";
    public static final String get_lease_url_o2o = "port/get_lease_url_o2o";
    public static final String get_renttype_url = "port/get_renttype_url";
    public static final String get_renttype_url_o2o = "port/get_renttype_url_o2o";
    public static final String get_shesi_url = "port/get_shesi_url";
    public static final String get_shesi_url_o2o = "port/get_shesi_url_o2o";
    public static final String get_shinei_pic_type_url = "port/get_shinei_pic_type_url";
    public static final String get_shinei_pic_type_url_o2o = "port/get_shinei_pic_type_url_o2o";
    public static final String get_rent_roomlabel_url = "port/get_rent_roomlabel_url";
    public static final String get_rent_roomlabel_url_o2o = "port/get_rent_roomlabel_url_o2o";
    /**
     * A third, building-level _o2o variant exists only for the rent and sale room-label paths.
     */
    public static final String get_rent_roomlabel_url_building_o2o = "port/get_rent_roomlabel_url_building_o2o";
    public static final String get_sale_roomlabel_url = "port/get_sale_roomlabel_url";
    public static final String get_sale_roomlabel_url_o2o = "port/get_sale_roomlabel_url_o2o";
    public static final String get_sale_roomlabel_url_building_o2o = "port/get_sale_roomlabel_url_building_o2o";

    /**
     * Unlike the lookups above, this path has only an _o2o form.
     */
    public static final String get_roomlist_url_o2o = "port/get_roomlist_url_o2o";
}
