/*
 * Helpers around the logged-in agent session, whose login JSON is cached in preferences under
 * "login_data". They parse that JSON, turn its product permission list into a PermissionSet and
 * answer permission questions from it, and handle session ids. They also build URL prefixes from a
 * login IP cached per mobile number, and tear the session down on logout. PortManager's user info
 * is set by saveAgentInfo, cleared by exitToLogin, and read by the name and analytics helpers. The
 * rest are preference-key builders and a feature-prompt counter.
 */
package com.valtavan.port.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtavan.app.ValtaVanTinkerApplicationLike;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.app.react.RNEventListener;
import com.valtavan.common.util.MyLogger;
import com.valtavan.common.util.Utils;
import com.valtavan.constant.PortUrls;
import com.valtavan.im.util.CCPUtil;
import com.valtavan.port.model.AgentInfo2;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.ModelWrapper.ActInfoItem;
import com.valtavan.port.model.ModelWrapper.LoginAllData;
import com.valtavan.port.model.ModelWrapper.LoginData;
import com.valtavan.port.model.ModelWrapper.Permission;
import com.valtavan.port.model.ModelWrapper.PermissionSet;
import com.valtavan.port.model.PortAgentBaseInfo;
import com.valtavan.push.PushUtils;
import com.valtavan.tinker.util.QFTinkerApplicationContext;
import com.valtavan.tinker.util.TinkerManager;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Map;

import okio.ByteString;

public class PortUtil {

    /**
     * Copies four fields one to one. A null input gives null.
     */
    public static ModelWrapper.ADItem covertActInfo2AD(ActInfoItem actInfo) {
        if (actInfo == null) {
            return null;
        }

        ModelWrapper.ADItem item = new ModelWrapper.ADItem();
        item.TITLE = actInfo.title;
        item.DESC = actInfo.infoLead;
        item.THUMBNAILS = actInfo.thumbnails;
        item.URL = actInfo.externalInfo;

        return item;
    }

    /**
     * Reads the cached login JSON each time. If nothing is cached, getPermission receives null and
     * returns a fresh PermissionSet that its loop never touched.
     */
    public static boolean hasXFTAuth() {
        LoginAllData loginData = getLoginAllData();
        PermissionSet p = PortUtil.getPermission(loginData);
        return p.hasXPT;
    }

    /**
     * Parses the cached login JSON on every call. It returns null when nothing is stored or the
     * stored string is empty.
     */
    public static LoginAllData getLoginAllData() {
        String loginJson = ((ValtaVanTinkerApplicationLike) TinkerManager.getTinkerApplicationLike()).getSpCache()
                .getString("login_data", null);
        LoginAllData loginData = null;
        if (!TextUtils.isEmpty(loginJson)) {
            Gson gson = new Gson();
            Type type = new TypeToken<LoginAllData>() {
            }.getType();
            loginData = gson.fromJson(loginJson, type);
        }
        return loginData;

    }

    /**
     * A null login or permission list returns false before any product check runs.
     */
    public static boolean hasERPPermission(LoginData loginData) {
        boolean hasERP = false;
        if (loginData == null || loginData.productPermissionList == null) {
            return hasERP;
        }
        PermissionSet p = PortUtil.getPermission(loginData);
        if (p.hasERP) {
            hasERP = true;
        }
        return hasERP;
    }

    public static boolean hasPortPermission(LoginData loginData) {
        boolean hasPort = false;
        if (loginData == null || loginData.productPermissionList == null) {
            return hasPort;
        }
        PermissionSet p = PortUtil.getPermission(loginData);
        if (p != null && p.hasPORT) {
            hasPort = true;
        }
        return hasPort;
    }

    // 只有房车通的中介，暂时包含xpt
    public static boolean hasOnlyPortPermission(LoginData loginData) {
        // True only without ERP and with either PORT or XPT. For example, a lone QFP002
        // TO_ACTIVATE entry gives true, but adding QFP001 ACTIVATED makes it false.
        boolean hasPort = false;
        if (loginData == null || loginData.productPermissionList == null) {
            return hasPort;
        }
        PermissionSet p = PortUtil.getPermission(loginData);
        if (p != null && !p.hasERP && (p.hasPORT || p.hasXPT)) {
            hasPort = true;
        }
        return hasPort;
    }

    /**
     * Joins the product ids with commas and drops the trailing one, so ids A and B give "A,B" and
     * an empty list gives "". t must be non-null.
     */
    @SuppressWarnings("ConstantConditions")
    public static String getPermissionStr(LoginData t) {
        StringBuilder sb = new StringBuilder();
        if (t.productPermissionList != null && t.productPermissionList.size() > 0) {
            for (Permission p : t.productPermissionList) {
                sb.append(p.productId).append(",");
            }
        }
        return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : sb.toString();
    }

    /**
     * Flags are only ever set to true, so one matching entry is enough and repeated entries do no
     * harm. Every entry must have a non-null productId and status.
     */
    @SuppressWarnings("ConstantConditions")
    public static PermissionSet getPermission(LoginData t) {
        PermissionSet p = new PermissionSet();
        if (t != null) {
            if (t.productPermissionList != null && t.productPermissionList.size() > 0) {
                for (Permission permisson : t.productPermissionList) {
                    // QFP001 and QFP002 count as either ACTIVATED or TO_ACTIVATE, while QFP003
                    // below needs ACTIVATED.
                    if (permisson.productId.equals("QFP001") &&
                            (permisson.status.equals("ACTIVATED")||permisson.status.equals("TO_ACTIVATE"))) {
                        p.hasERP = true;
                    }
                    if (permisson.productId.equals("QFP003") && permisson.status.equals("ACTIVATED")) {
                        p.hasPORT = true;
                    }
                    if (permisson.productId.equals("QFP002") &&
                            (permisson.status.equals("ACTIVATED")||permisson.status.equals("TO_ACTIVATE"))) {
                        p.hasXPT = true;
                    }
                }
            }
        }
        return p;
    }

    /**
     * Stops at the first QFP003 entry whose status is FROZEN. Null data or an empty list means not
     * frozen.
     */
    public static boolean isPortPermissionFrozen(ModelWrapper.LoginData loginData) {
        boolean isFrozen = false;
        if(loginData!=null&&loginData.productPermissionList!=null){
            if(loginData.productPermissionList.size()>0){
                Iterator<ModelWrapper.Permission> itera =  loginData.productPermissionList.iterator();
                while (itera.hasNext()){
                    ModelWrapper.Permission p = itera.next();
                    if(p.productId.equals("QFP003") && p.status.equals("FROZEN")){
                        isFrozen = true;
                        break;
                    }
                }
            }
        }
        return isFrozen;
    }


    /**
     * commit() writes synchronously and overwrites any earlier value.
     */
    public static void saveInfoDetailInfo(SharedPreferences sp, String json) {
        sp.edit().putString("info_detail", json).commit();
    }

    public static void saveLoginInfo(SharedPreferences sp, String json) {
        sp.edit().putString("login_data", json).commit();
    }

    /**
     * Keeps the phone and, in place of the password itself, its SHA-256 digest.
     */
    public static void saveUserPswd(SharedPreferences sp, String userName, String pwd) {
        // The two values go through separate commits, so they are saved one after the other, not
        // atomically.
        sp.edit().putString("uname", userName).commit();
        sp.edit().putString("pwd", ByteString.encodeUtf8(pwd).sha256().hex()).commit();
    }

    /**
     * A null value removes the key. The stored user name stays.
     */
    public static void clearUserPswd(SharedPreferences sp) {
        sp.edit().putString("pwd", null).commit();
    }

    /**
     * Clears the cached login in the "prefs" file (a null value removes the key), then logs out of
     * IM, drops PortManager's user info, unbinds push and releases the React context.
     */
    public static void exitToLogin(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        saveLoginInfo(sp, null);
        // 退出IM
        CCPUtil.exitCCPDemo();
        PortManager.getInstance().setPortUserInfo(null);
        PushUtils.setBind(ctx, false);
        RNEventListener.reactContext = null;
    }

    public static String getUrlPrefix(String ip) {
        return getUrlPrefix(ip, false);
    }

    public static String getUrlPrefix(String ip, boolean isFullIP) {
        StringBuilder sb = new StringBuilder();
        if ((ip != null && (!ip.startsWith("http:") && !ip.startsWith("https://"))) || ip == null) {
            sb.append("http://");
        }
        sb.append(ip);
        sb.append("/");

        return sb.toString();
    }


    public static String getEntryUrlPrefix(SharedPreferences sp, String mobile) {
        StringBuilder sb = new StringBuilder();
        sb.append("http://");
        String rightIP = PortUrls.BASE_URL;
        boolean isRightDomain = false;

        if (!TextUtils.isEmpty(mobile)) {
            // 获取登录成功后缓存的IP
            String ip = sp.getString(genUserLoginIPKey(mobile), "");
            if (!TextUtils.isEmpty(ip)) {
                rightIP = ip;
                isRightDomain = true;
            }
        }
        sb.append(rightIP);
        if (isRightDomain) {
            sb.append("/");
        } else {
            sb.append(PortUrls.PORT_CONTEXT_URL);
        }
        return sb.toString();
    }


    /**
     * Written under the same key that getEntryUrlPrefix reads.
     */
    public static void saveLoginIP(SharedPreferences sp, String mobile, String ip) {
        sp.edit().putString(genUserLoginIPKey(mobile), ip).commit();
    }

    /**
     * True only when the audit status is exactly "99" and the name is empty.
     */
    public static boolean needAppendInfo(AgentInfo2 a) {
        return a != null && !TextUtils.isEmpty(a.getAuditStatus()) && "99".equals(a.getAuditStatus()) && TextUtils.isEmpty(a.getName());
    }

    /**
     * Requires cityMode to equal "O2O" exactly, case included.
     */
    public static boolean isO2OCity(LoginAllData portBean) {
        return portBean != null && !TextUtils.isEmpty(portBean.cityMode) && TextUtils.equals("O2O", portBean.cityMode);
    }

    /**
     * Returns true unconditionally.
     */
    public static boolean isO2O_36() {
        return true;
    }


    /**
     * Both the agent and its audit status must be non-null. Only "2" counts as success.
     */
    public static boolean isAuditSuccess(AgentInfo2 a) {
        return a.getAuditStatus().equals("2");
    }

    /**
     * Falls back to the general description when the audit description is null or empty.
     */
    public static String getAuthFailReason(AgentInfo2 a) {
        String auditReason = a.getAuditDesc();
        if (TextUtils.isEmpty(auditReason)) {
            auditReason = a.getDesc();
        }
        return auditReason;
    }

    /**
     * An empty session id is normalised to null.
     */
    public static String getSessionId(ModelWrapper.LoginData loginData) {
        if (loginData != null && !TextUtils.isEmpty(loginData.sessionId)) {
            return loginData.sessionId;
        } else {
            return null;
        }
    }

    /**
     * Leaves params unchanged when there is no session id, so the key is never added with an empty
     * value.
     */
    public static void addSessionIdParms(Map<String, String> params, ModelWrapper.LoginData loginData) {
        String sessionId = getSessionId(loginData);
        if (!TextUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
    }

    /**
     * Replaces the user info held by PortManager, which is the value getPortUserName and
     * onPortAnalysis read.
     */
    public static void saveAgentInfo(String userID, String name, String phone, String city, String headerImage, String status, String auditStatus) {
        PortAgentBaseInfo portInfo = new PortAgentBaseInfo(userID, name, phone, city, headerImage, status, auditStatus);
        PortManager.getInstance().setPortUserInfo(portInfo);
    }

    /**
     * Returns the stored agent name when there is one, otherwise the given fallback.
     */
    public static String getPortUserName(String name) {
        return PortManager.getInstance().getPortUserInfo() != null && !TextUtils.isEmpty(PortManager.getInstance().getPortUserInfo().name) ? PortManager.getInstance().getPortUserInfo().name : name;
    }

    /**
     * With an activity, uses its already loaded loginData. Without one, it parses "login_data"
     * from the "prefs" file directly.
     */
    public static String getAgentId(BaseActivity ctx) {
        String agentId = null;
        if (ctx != null) {
            agentId = ctx.loginData != null ? ctx.loginData.accountLinkId : null;
        } else {
            SharedPreferences spCache = QFTinkerApplicationContext.application.getSharedPreferences("prefs", Context.MODE_PRIVATE);
            String loginJson = spCache.getString("login_data", null);
            if (!TextUtils.isEmpty(loginJson)) {
                try {
                    Gson gson = new Gson();
                    String informationJson = spCache.getString("login_data", null);
                    Type type = new TypeToken<LoginAllData>() {
                    }.getType();
                    LoginAllData loginData = gson.fromJson(informationJson, type);
                    // Any failure, such as malformed JSON or a null parse result, is logged and
                    // leaves agentId null.
                    agentId = loginData.accountLinkId;
                } catch (Exception ex) {
                    MyLogger.getLogger().e("获取登录信息失败");
                }
            }
        }
        return agentId;
    }

    /**
     * Including the app version gives each release its own key, so the guide flag starts unset
     * after an upgrade.
     */
    public static String getShowGuideKey(Context ctx) {
        return "isShow_guide_" + Utils.getLocalVersion(ctx);
    }

    /**
     * For example, "splash" gives "image_guide_splash".
     */
    public static String getGuideImgageKey(Context ctx, String drawableName) {
        return "image_guide_" + drawableName;
    }

    /**
     * For example, mobile "m1" gives "user_m1_loginIP".
     */
    public static String genUserLoginIPKey(String mobile) {
        return "user" + "_" + mobile + "_loginIP";
    }

    public static String genPortUserBindKey(String userId) {
        return "portBaiduPushHasBind" + "_" + userId;
    }


    /**
     * True only when the stored counter is exactly 3. A missing key counts as 0.
     */
    public static boolean getNewFeatureStatus(String key) {
        return ((ValtaVanTinkerApplicationLike)TinkerManager.getTinkerApplicationLike()).getTinyDb().getInt(key, 0) == 3;
    }

    /**
     * Increments the counter that getNewFeatureStatus checks: three calls make it 3 (true), and a
     * fourth makes it 4 (false again).
     */
    public static void putNewFeatureStatus(String key) {
        int count = ((ValtaVanTinkerApplicationLike)TinkerManager.getTinkerApplicationLike()).getTinyDb().getInt(key, 0);
        count++;
        ((ValtaVanTinkerApplicationLike)TinkerManager.getTinkerApplicationLike()).getTinyDb().putInt(key, count);
    }

    // 按城市统计房车通的使用情况
    public static void onPortAnalysis(Activity ctx) {
        // The event name embeds the city, for example "qf_broker_" plus the city name. Nothing is
        // sent without user info or a city.
        if (PortManager.getInstance().getPortUserInfo() != null && !TextUtils.isEmpty(PortManager.getInstance().getPortUserInfo().city)) {
            String customEvent = "qf_broker_" + PortManager.getInstance().getPortUserInfo().city;
            MobclickAgent.onEvent(ctx, customEvent);
        }
    }
}
