/*
 * Drives a login against the port entry server and then, depending on the product permissions
 * granted, fetches ERP user info, broker info, or both, before storing one merged login record in
 * SharedPreferences. login and loginV4 post the credentials in two different request shapes, and
 * both feed the same permission branch: ERP permission leads to queryErpInfo, otherwise broker
 * permission leads to queryXPTInfoV2. queryErpInfo chains into queryXPTInfoV2 when broker
 * permission is also present, so saveLoginAllData runs at the end of whichever chain completes,
 * followed by onDirectEnterMain. Every outcome is reported through the LoginListener passed to the
 * constructor, and spCache, phone and passwd are shared by all the steps.
 */
package com.valtavan.app.base;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.common.network.QFJsonCallback;
import com.valtavan.common.network.QFOkHttpClient;
import com.valtavan.common.util.TelephoneUtil;
import com.valtavan.common.util.Utils;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.PortUrls;
import com.valtavan.erp.model.ReturnResult;
import com.valtavan.erp.util.ERPUtil;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortReturnResult;
import com.valtavan.port.model.XPTReturnResult;
import com.valtavan.port.util.PortUtil;
import com.valtavan.xinpantong.constant.UrlConstant;
import com.valtavan.xinpantong.manager.UserManager;
import com.valtavan.xinpantong.pojo.UserInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class LoginHelper {

    /**
     * Callbacks for each stage: login-level results through onLoginSuccess and onLoginEror, ERP
     * query results, and onDirectEnterMain once the login record has been saved. Failures of the
     * broker-info query are also delivered through onQueryErpEror.
     */
    public interface LoginListener {
        void onLoginSuccess();

        void onLoginEror(String desc);

        void onQueryErpEror(String desc);

        void onQueryErpSucess();

        void onQueryErpCode(String status, String desc, String pSessionId);

        /**
         * queryErpInfo calls this overload when the ERP query returns code 5000, 8000 or 8001 with
         * a non-null data payload; the string overload above is not called from this class.
         */
        void onQueryErpCode(ReturnResult<ModelWrapper.ERPData> dataReturnResult);

        /**
         * Fired right after saveLoginAllData has stored the merged record, at the end of either
         * query chain.
         */
        void onDirectEnterMain();
    }

    private Activity context;
    private String status;
    private String message;
    /**
     * Optional value forwarded as the confirm parameter of the ERP query; it is left out of the
     * request when empty.
     */
    private String confirm;
    private NewHouseBean.ResultBean result;
    private LoginListener listener;
    /**
     * Raw JSON of the last broker-info response, also persisted through
     * PortUtil.saveInfoDetailInfo.
     */
    private String infoDetail;
    /**
     * Preference store used for the entry URL prefix, the saved credentials, userType and the
     * merged login record.
     */
    private SharedPreferences spCache;
    private String phone;
    private String passwd;

    public NewHouseBean.ResultBean getResult() {
        return result;
    }

    public void setResult(NewHouseBean.ResultBean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Only stores its inputs; nothing is sent until login or loginV4 is called.
     */
    public LoginHelper(Activity pContext, SharedPreferences pSpCache, String pPhone, String pPasswd, String pConfirm, LoginListener pListener) {
        context = pContext;
        spCache = pSpCache;
        phone = pPhone;
        passwd = pPasswd;
        listener = pListener;
        confirm = pConfirm;
    }

    /**
     * Posts phone and password as a single JSON string under the params key and parses the reply
     * as PortReturnResult of LoginData. Credentials are saved and onLoginSuccess fires before the
     * permissions are inspected, so a user without any usable permission receives onLoginSuccess
     * followed by onLoginEror.
     */
    public void login() {
        String url = PortUtil.getEntryUrlPrefix(spCache, phone) + PortUrls.LOGIN;
        final Map<String, String> params = getLoginParameters(phone, passwd);
        QFOkHttpClient.postRequest(url,
                params,
                new QFJsonCallback<PortReturnResult<ModelWrapper.LoginData>>() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        listener.onLoginEror(context.getString(R.string.server_error));
                    }

                    @Override
                    public void onResponse(boolean isFromCache, final PortReturnResult<ModelWrapper.LoginData> data, Request request, @Nullable Response response) {
                        if (data == null) {
                            listener.onLoginEror(context.getString(R.string.server_data_exception));
                        } else if (data.isSucceed()) {
                            if (data.getData() != null) {
                                final ModelWrapper.LoginData loginData = data.getData();
                                PortUtil.saveUserPswd(spCache, phone, passwd);
                                listener.onLoginSuccess();
                                // An empty or missing permission list is reported as a server
                                // error, not as the no-permission message.
                                if (null != loginData.productPermissionList && loginData.productPermissionList.size() > 0) {
                                    ModelWrapper.PermissionSet permissionSet = PortUtil.getPermission(loginData);
                                    // ERP takes precedence; queryErpInfo itself moves on to the
                                    // broker query when hasXPT is also set.
                                    if (permissionSet.hasERP) {
                                        queryErpInfo(loginData);
                                    } else if (permissionSet.hasXPT) {
                                        queryXPTInfoV2(loginData, null);
                                    } else {
                                        listener.onLoginEror("你没有开通任何权限，暂不能登录");
                                    }

                                } else {
                                    listener.onLoginEror(context.getString(R.string.server_error));
                                }
                            } else {
                                listener.onLoginEror(context.getString(R.string.server_error));
                            }
                        } else {
                            // Business failure: the server's desc text is passed to the listener
                            // unchanged.
                            listener.onLoginEror(data.getDesc());
                        }

                    }

                    @Override
                    public Type getParseType() {
                        return new TypeToken<PortReturnResult<ModelWrapper.LoginData>>() {
                        }.getType();
                    }
                }
        );
    }

    /**
     * Same flow as login, but with the flat form parameters from getNewHouseLoginParameters and a
     * NewHouseBean response, where success means status equal to C0000.
     */
    public void loginV4(double latitude, double longitude, String cityName) {
        String url = PortUtil.getEntryUrlPrefix(spCache, phone) + PortUrls.LOGIN;
        final Map<String, String> params = getNewHouseLoginParameters(phone, passwd);
        QFOkHttpClient.postRequest(url,
                params,
                new QFJsonCallback<NewHouseBean>() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        listener.onLoginEror(context.getString(R.string.server_error));
                    }

                    @Override
                    public void onResponse(boolean isFromCache, final NewHouseBean dataBean, Request request, @Nullable Response response) {
                        if (dataBean == null) {
                            listener.onLoginEror(context.getString(R.string.server_data_exception));
                        } else if (TextUtils.equals("C0000", dataBean.status)) {
                            if (dataBean.result != null) {
                                NewHouseBean.ResultBean data = dataBean.result;
                                // Adapts the NewHouseBean result into a LoginData so the shared
                                // permission branch can run. A LoginAllData instance is used,
                                // which this assignment shows is a LoginData subtype. Only
                                // sessionId and, when present, a single permission entry are
                                // filled; every other field keeps its default.
                                ModelWrapper.LoginData loginData = new ModelWrapper.LoginAllData();
                                loginData.sessionId = data.sessionId;
                                if (data.permission != null) {
                                    ModelWrapper.Permission permission = new ModelWrapper.Permission();
                                    permission.status = data.permission.status;
                                    permission.productId = data.permission.productId;
                                    loginData.productPermissionList = new ArrayList<>();
                                    loginData.productPermissionList.add(permission);
                                }

                                PortUtil.saveUserPswd(spCache, phone, passwd);
                                listener.onLoginSuccess();
                                if (null != loginData.productPermissionList && loginData.productPermissionList.size() > 0) {
                                    ModelWrapper.PermissionSet permissionSet = PortUtil.getPermission(loginData);
                                    if (permissionSet.hasERP) {
                                        queryErpInfo(loginData);
                                    } else if (permissionSet.hasXPT) {
                                        queryXPTInfoV2(loginData, null);
                                    } else {
                                        listener.onLoginEror("你没有开通任何权限，暂不能登录");
                                    }

                                } else {
                                    listener.onLoginEror(context.getString(R.string.server_error));
                                }
                            } else {
                                listener.onLoginEror(context.getString(R.string.server_error));
                            }
                        } else {
                            // Any other status: the server's message is passed to the listener
                            // unchanged.
                            listener.onLoginEror(dataBean.message);
                        }
                    }

                    @Override
                    public Type getParseType() {
                        return new TypeToken<NewHouseBean>() {
                        }.getType();
                    }
                }
        );
    }

    /**
     * Builds a one-entry map whose params value is a JSON object holding phone and, only when
     * non-empty, password. Example: phone "p" with a null password gives params = {"phone":"p"}.
     */
    private Map<String, String> getLoginParameters(String phone, String passwd) {
        // Null becomes empty so the check below treats both alike; in either case no password key
        // is sent.
        if (TextUtils.isEmpty(passwd)) {
            passwd = "";
        }
        Map<String, String> parameter = new HashMap<String, String>();
        Map<String, String> data = new HashMap<>();
        data.put("phone", phone);
        if (!TextUtils.isEmpty(passwd)) {
            data.put("password", passwd);
        }
        Gson gson = new Gson();
        final String params = gson.toJson(data);
        parameter.put("params", params);
        return parameter;
    }

    /**
     * Flat form map instead of nested JSON: userName, password only when non-empty, source set to
     * APP and an empty appSid.
     */
    private Map<String, String> getNewHouseLoginParameters(String phone, String passwd) {
        if (TextUtils.isEmpty(passwd)) {
            passwd = "";
        }
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("userName", phone);
        if (!TextUtils.isEmpty(passwd)) {
            parameter.put("password", passwd);
        }
        parameter.put("source", "APP");
        parameter.put("appSid", "");
        return parameter;
    }

    /**
     * Needs loginData.ERPHost; without it the fixed identity-error message goes to onQueryErpEror
     * and no request is made. Otherwise it posts getERPParameters to the ERP host prefix built by
     * PortUtil.getUrlPrefix.
     */
    public void queryErpInfo(final ModelWrapper.LoginData loginData) {
        if (!TextUtils.isEmpty(loginData.ERPHost)) {
            String url = PortUtil.getUrlPrefix(loginData.ERPHost, true) + ERPUrls.QUERY_USER_INFO;
            QFOkHttpClient.postRequest(url,
                    getERPParameters(loginData.sessionId),
                    new QFJsonCallback<ReturnResult<ModelWrapper.ERPData>>() {
                        @Override
                        public Type getParseType() {
                            return new TypeToken<ReturnResult<ModelWrapper.ERPData>>() {
                            }.getType();
                        }

                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            listener.onQueryErpEror(context.getString(R.string.server_error));
                        }

                        @Override
                        public void onResponse(boolean isFromCache, ReturnResult<ModelWrapper.ERPData> resultBean, Request request, @Nullable Response response) {
                            if (resultBean == null) {
                                listener.onQueryErpEror(context.getString(R.string.server_data_exception));
                            } else if (resultBean.isSucceed()) {
                                // Analytics are reported only when both name and cell are present;
                                // the success path continues either way.
                                if (resultBean.getData() != null && !TextUtils.isEmpty(resultBean.getData().name) && !TextUtils.isEmpty(resultBean.getData().cell)) {
                                    ERPUtil.umengAnalysis(context, resultBean.getData().name, resultBean.getData().cell);
                                }
                                listener.onQueryErpSucess();
                                ModelWrapper.PermissionSet permissionSet = PortUtil.getPermission(loginData);
                                // With broker permission as well, the ERP data is carried into
                                // queryXPTInfoV2 so that both sets end up in one saved record;
                                // otherwise the record is saved right away with no broker part.
                                if (permissionSet.hasXPT) {
                                    queryXPTInfoV2(loginData, resultBean.getData());
                                } else {
                                    saveLoginAllData(loginData, resultBean.getData(), null);
                                    listener.onDirectEnterMain();
                                }
                            } else if (TextUtils.equals("5000", resultBean.getCode())
                                    || TextUtils.equals("8000", resultBean.getCode())
                                    || TextUtils.equals("8001", resultBean.getCode())) {
                                // Codes 5000, 8000 and 8001 that come with a data payload go to
                                // onQueryErpCode for the caller to handle; without data they are
                                // reported as a plain error.
                                if (resultBean.getData() != null) {
                                    listener.onQueryErpCode(resultBean);
                                } else {
                                    listener.onQueryErpEror(resultBean.getDesc());
                                }
                            } else {
                                listener.onQueryErpEror(resultBean.getDesc());
                            }
                        }
                    });
        } else {
            listener.onQueryErpEror("身份信息出错!");
        }
    }

    /**
     * Fetches broker info using the common parameters for the session. data is the ERP result when
     * reached through queryErpInfo, or null when reached straight from login. Request failures are
     * reported through onQueryErpEror.
     */
    private void queryXPTInfoV2(final ModelWrapper.LoginData loginData, final ModelWrapper.ERPData data) {
        QFOkHttpClient.postRequest(UrlConstant.GET_BROKER_INFO,
                UrlConstant.genCommonParams(loginData.sessionId),
                new QFJsonCallback<XPTReturnResult<ModelWrapper.XPTBrokerInfo>>() {
                    @Override
                    public Type getParseType() {
                        return new TypeToken<XPTReturnResult<ModelWrapper.XPTBrokerInfo>>() {
                        }.getType();
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        listener.onQueryErpEror(context.getString(R.string.server_error));
                    }

                    @Override
                    public void onResponseJson(@NonNull String json) {
                        super.onResponseJson(json);
                        infoDetail = json;
                        PortUtil.saveInfoDetailInfo(spCache, infoDetail);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, XPTReturnResult<ModelWrapper.XPTBrokerInfo> returnResult, Request request, @Nullable Response response) {
                        if (returnResult == null) {
                            listener.onQueryErpEror(context.getString(R.string.server_data_exception));
                        } else if (returnResult.isSucceed()) {
                            // A missing result or broker leaves userData null; UserManager is then
                            // not updated and the record is saved without broker fields.
                            ModelWrapper.XPTUserData userData = returnResult.result == null ? null : returnResult.result.broker;
                            if (userData != null) {
                                // Tags the user data before it is wrapped into UserInfo;
                                // saveLoginAllData later copies this tag into xptCompanyType.
                                userData.companyType = "xptUserData";
                                UserInfo userInfo = new UserInfo(userData);
                                UserManager.getInstance().setUserInfo(context, userInfo);
                            }
                            // The broker area's full pinyin replaces loginData.city, which
                            // saveLoginAllData then copies into the record.
                            if (returnResult.result != null && returnResult.result.broker != null && returnResult.result.broker.area != null && returnResult.result.broker.area.fullPinyin != null) {
                                loginData.city = returnResult.result.broker.area.fullPinyin;
                            }

                            saveLoginAllData(loginData, data, userData);

                            listener.onDirectEnterMain();
                        } else {
                            listener.onQueryErpEror(returnResult.message);
                        }
                    }
                });
    }

    /**
     * Session id plus a description of the device: model, OS release, IMEI values, app version and
     * brand.
     */
    private Map<String, String> getERPParameters(String sessionid) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("sessionId", sessionid);
        parameter.put("type", "android");
        parameter.put("mobileType", android.os.Build.MODEL);
        parameter.put("version", android.os.Build.VERSION.RELEASE);
        TelephoneUtil.TeleInfo info = TelephoneUtil.getOverallIEME(context.getApplicationContext());
        // The imeiCode key is always sent, with its value passed through Utils.checkIeme; the
        // second IMEI is sent only when non-empty.
        parameter.put("imeiCode", Utils.checkIeme(context.getApplicationContext(), info.imei_1));
        if (!TextUtils.isEmpty(info.imei_2)) {
            parameter.put("imeiCode2", info.imei_2);
        }
        parameter.put("appVersion", Utils.getLocalVersion(context.getApplicationContext()));
        parameter.put("brandName", android.os.Build.BRAND);
        // The confirm value from the constructor is sent only when non-empty.
        if (!TextUtils.isEmpty(confirm)) {
            parameter.put("confirm", confirm);
        }
        return parameter;
    }

    /**
     * Merges login, ERP and broker data into one LoginAllData, serialises it with Gson and stores
     * it through PortUtil.saveLoginInfo. Either erpData or xptUserData may be null and then
     * contributes nothing.
     */
    public void saveLoginAllData(ModelWrapper.LoginData loginData, ModelWrapper.ERPData erpData, ModelWrapper.XPTUserData xptUserData) {
        ModelWrapper.LoginAllData allData = new ModelWrapper.LoginAllData();
        allData.ERPHost = loginData.ERPHost;
        allData.QFPortHost = loginData.QFPortHost;
        allData.sessionId = loginData.sessionId;
        allData.companyId = loginData.companyId;
        allData.accountLinkId = loginData.accountLinkId;
        allData.productPermissionList = loginData.productPermissionList;
        allData.qchatAccount = loginData.qchatAccount;
        allData.valtavanStatus = loginData.valtavanStatus;
        allData.valtavanStatusDesc = loginData.valtavanStatusDesc;
        allData.region = loginData.region;
        allData.city = loginData.city;
        // Default city mode when no ERP data is given; erpData.cityMode replaces it whenever
        // erpData is present, even if that value is null.
        allData.cityMode = "PORT";

        if (erpData != null) {
            allData.personId = erpData.personId;
            allData.name = erpData.name;
            allData.cell = erpData.cell;
            allData.orgId = erpData.orgId;
            allData.bizType = erpData.bizType;
            allData.photoUrl = erpData.photoUrl;
            allData.cityMode = erpData.cityMode;
        }

        if (xptUserData != null) {
            allData.xptBrokerId = xptUserData.id;
            allData.xptBrokerName = xptUserData.name;
            allData.xptBrokerPhone = xptUserData.userName;
            // The nested icon and area objects are optional, so their fields are copied only when
            // present.
            if (xptUserData.brokerIcon != null) {
                allData.xptBrokerIcon = xptUserData.brokerIcon.url;
            }
            allData.xptBrokerPosition = xptUserData.brokerPosition;
            allData.xptCompanyType = xptUserData.companyType;
            allData.xptCompanyName = xptUserData.txtCompanyName;
            allData.xptStoreName = xptUserData.txtStoreName;
            if (xptUserData.area != null) {
                allData.xptAreaId = xptUserData.area.id;
                allData.xptAreaName = xptUserData.area.name;
            }
        }

        Gson gson = new Gson();
        final String saveData = gson.toJson(allData);
        int userType;
        // userType 1 marks a user with ERP permission, 2 any other user.
        if (PortUtil.hasERPPermission(loginData)) {
            userType = 1;
        } else {
            userType = 2;
        }
        // commit writes synchronously, so userType is stored before the login record is saved.
        spCache.edit().putInt("userType", userType).commit();
        PortUtil.saveLoginInfo(spCache, saveData);
    }

    /**
     * Gson shape of the loginV4 response: status and message at the top level, and result carrying
     * sessionId and one optional permission.
     */
    public static class NewHouseBean {

        public String message;
        public ResultBean result;
        public String status;

        public static class ResultBean {

            public String sessionId;
            public PermissionBean permission;

            public static class PermissionBean {

                public String productId;
                public String status;
            }
        }
    }

}
