package com.valtavan.constant;

/**
 * ERP server paths, relative to "http://" + ERPHost + "/" (BaseActivity.ip). UPDATE_APP is the one
 * absolute address; its host comes from PortUrls.BASE_URL.
 */
public class ERPUrls {

    private static final String PROJECT_NAME = "erp";

    public static final String QUERY_USER_INFO = "erp/queryUserInfo";

    public static final String query_uri = "erp/query";

    public static final String UPDATE_APP = "http://" + PortUrls.BASE_URL + "/erp/updateApp";

    public static final String send_JPushInfo = "erp/send_JPushInfo";

    public static final String person_edi_uri = "erp/person_edi_uri";

    public static final String trade_report = "erp/trade_report";

    public static final String four_hundred_uri = "erp/four_hundred_uri";

    public static final String getNonPrivateCount = "erp/getNonPrivateCount";

    public static final String is_exist_customer = "erp/is_exist_customer";

    public static final String COMPLAIN_TBILL_LIST = "erp/COMPLAIN_TBILL_LIST";

    public static final String GET_COMPLAIN_FOLLOW_LIST = "erp/GET_COMPLAIN_FOLLOW_LIST";

    public static final String GET_HOUSE_CIRLE_FOLLOW_LIST = "erp/GET_HOUSE_CIRLE_FOLLOW_LIST";

    public static final String GET_OPERATION_LIST = "erp/GET_OPERATION_LIST";

    public static final String GET_LEADS_BY_CUSTOMER = "erp/GET_LEADS_BY_CUSTOMER";

    public static final String QUERY_VALTAVAN_BROWSE_HISTORY = "erp/QUERY_VALTAVAN_BROWSE_HISTORY";

    public static final String GET_HOUSE_DETAIL = "erp/GET_HOUSE_DETAIL";

    public static final String GET_HOUSE_IMG = "erp/GET_HOUSE_IMG";

    public static final String SAVE_LOAN = "erp/SAVE_LOAN";

    public static final String SAVE_APPEAL_BILL = "erp/SAVE_APPEAL_BILL";

    public static final String INDEX_SEARCH = "erp/INDEX_SEARCH";

    public static final String POST_COMPLAIN_SAVE = "erp/POST_COMPLAIN_SAVE";

    public static final String SENSITIVE_FILTER = "erp/SENSITIVE_FILTER";

    /**
     * Where UploadFileRun sends a file when its caller gives no url.
     */
    public static final String UPLOAD_FILE = "erp/UPLOAD_FILE";

    /**
     * Path segment of the ERP project, ending in "/": appended to BaseActivity.ip it gives the
     * "baseUrl" that the React Native screens (browse history) call.
     */
    public static String getProjectName() {
        return PROJECT_NAME + "/";
    }

    /**
     * Same ERP project segment, for the React Native evaluation and task-list screens.
     */
    public static String getProjectName1() {
        return PROJECT_NAME + "/";
    }
}
