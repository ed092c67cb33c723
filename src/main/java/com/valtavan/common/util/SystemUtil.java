/*
 * Static helpers that open this app's screens and external apps, and that finish login and logout
 * on Android. Most navigation methods build an Intent and start it. Extras come either from a map
 * of Serializable values (gotoActivity and getLaunchIntent copy them one by one) or from a Bundle
 * stored under "map_data" for the React screens. Login ends in onLoginNext, which saves or clears
 * login data, registers push, and then calls gotoLaunchUI. Logout runs gotoXPTReactActity (when no
 * "info_detail" is cached), then clearRegisterid, then logout, then gotoLaunchUI. The share
 * methods all go through shareMsg, which uses isAvilible to check that the target package is
 * installed.
 */
package com.valtavan.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.android.pushservice.PushManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.ValtaVanTinkerApplicationLike;
import com.valtavan.app.activity.AdvertiseDetailActivity;
import com.valtavan.app.activity.CommonWebActivity;
import com.valtavan.app.activity.DuibaCreditActivity;
import com.valtavan.app.activity.QrCodeActivity;
import com.valtavan.app.activity.RAEnterActivity;
import com.valtavan.app.activity.XPTReactMainActivity;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.app.base.PKTLaucherActivity;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.common.network.QFJsonCallback;
import com.valtavan.common.network.QFOkHttpClient;
import com.valtavan.constant.Constant;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.constant.PortUrls;
import com.valtavan.erp.activity.AddTaxCalcActivity;
import com.valtavan.erp.activity.AddTaxManualActivity;
import com.valtavan.erp.activity.ComplaintDetailActivity;
import com.valtavan.erp.activity.SettingActivityNew;
import com.valtavan.erp.model.HouseBean;
import com.valtavan.erp.model.InviteBean;
import com.valtavan.erp.model.OwnerBean;
import com.valtavan.erp.model.ReturnResult;
import com.valtavan.erp.qenum.HousePurposeEnum;
import com.valtavan.erp.qenum.HouseState;
import com.valtavan.erp.qenum.PropertyTypeSubclassEnum;
import com.valtavan.erp.qenum.ShareHouseTaxTypeEnum;
import com.valtavan.erp.qenum.WhatToMainEnum;
import com.valtavan.port.activity.FangyuanDetailO2OActivity;
import com.valtavan.port.activity.PublishedListActivity;
import com.valtavan.port.activity.ReleaseHomesO2OMessageActivity;
import com.valtavan.port.model.AgentInfo2;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortReturnResult;
import com.valtavan.port.model.RoomDetail;
import com.valtavan.port.util.PortUtil;
import com.valtavan.push.PushUtils;
import com.valtavan.qservice.BaseServiceUtil;
import com.valtavan.service.QChatService;
import com.valtavan.tinker.util.QFTinkerApplicationContext;
import com.valtavan.tinker.util.TinkerManager;
import com.valtavan.xinpantong.constant.UrlConstant;
import com.valtavan.xinpantong.util.SharedPrefUtil;

import io.rong.imlib.RongIMClient;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class SystemUtil {
    /**
     * Selector for the type argument of the share methods; shareMsg compares against it. TEXT (0)
     * sends "text/plain", and DRAWABLE (1) sends a PNG taken from the drawable. Any other value
     * leaves the intent's MIME type unset.
     */
    public static int TEXT = 0;
    public static int DRAWABLE = 1;

    public SystemUtil() {
    }

    public static void gotoNetworkSetting(Activity context) {
        Intent intent;
        // From API 11 upward the public settings action is used. Older systems are sent to the
        // settings app's wireless screen by explicit component name.
        if (Build.VERSION.SDK_INT > 10) {
            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        } else {
            intent = new Intent();
            ComponentName cn = new ComponentName("com.android.settings",
                    "com.android.settings.WirelessSettings");
            intent.setComponent(cn);
        }
        context.startActivity(intent);
    }


    /**
     * Exact, case-sensitive match of serviceName against each running service's full class name.
     * Passing Integer.MAX_VALUE asks for the whole list, and the loop stops at the first match.
     * Returns false when nothing matches.
     */
    public static boolean checkServiceRunning(Context context, String serviceName) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> nList = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo runningServiceInfo : nList) {
            if (runningServiceInfo.service.getClassName().equals(serviceName)) {
                isRunning = true;
                MyLogger.getLogger().d("DownloadService service exist !");
                break;
            }
        }

        return isRunning;
    }

    /**
     * Each map entry becomes an extra under the same key, and a null map adds none. The new
     * activity is started before the caller is finished, so with closeMe true the caller leaves
     * the back stack and Back does not return to it. Several helpers below route through this
     * overload.
     */
    public static void gotoActivity(Activity oldAct, Class<? extends Activity> newActClass,
                                    boolean closeMe, Map<String, Serializable> parameters) {


        Intent intent = new Intent(oldAct, newActClass);
        if (parameters != null) {
            for (String key1 : parameters.keySet()) {
                intent.putExtra(key1, parameters.get(key1));
            }
        }
        oldAct.startActivity(intent);
        if (closeMe) {
            oldAct.finish();
        }

    }

    public static void gotoActivity(Activity oldAct, Class<? extends Activity> newActClass,
                                    boolean closeMe) {
        // Same as the four-argument form with no extras.
        gotoActivity(oldAct, newActClass, closeMe, null);
    }

    /**
     * Copies extras the same way as gotoActivity. requestResult is handed to
     * startActivityForResult as the request code. With closeMe true the caller finishes right
     * after starting, so it is already gone when a result would come back.
     */
    public static void gotoActivityForResult(Activity oldAct, Class<? extends Activity> newActClass,
                                             boolean closeMe, Map<String, Serializable> parameters, int requestResult) {
        Intent intent = new Intent(oldAct, newActClass);
        if (parameters != null) {
            for (String key : parameters.keySet()) {
                intent.putExtra(key, parameters.get(key));
            }
        }
        oldAct.startActivityForResult(intent, requestResult);
        if (closeMe) {
            oldAct.finish();
        }
    }

    public static void goBack(Activity act) {
        act.finish();
    }

    /**
     * Same effect as goBack; both only finish the given activity.
     */
    public static void closeMe(Activity act) {
        act.finish();
    }

    /**
     * Builds, without starting, the intent for PKTLaucherActivity, with map extras copied as in
     * gotoActivity.
     */
    public static Intent getLaunchIntent(Context context, Map<String, Serializable> parameters) {
        Intent intent = new Intent(context, PKTLaucherActivity.class);
        if (parameters != null) {
            for (String key : parameters.keySet()) {
                intent.putExtra(key, parameters.get(key));
            }
        }
        return intent;
    }

    public static void gotoLaunchUI(Context context, Map<String, Serializable> parameters) {
        Intent intent = getLaunchIntent(context, parameters);
        context.startActivity(intent);
        // The caller is finished only when the context is an Activity. From other contexts the
        // launch screen is only started.
        if ((context instanceof Activity)) {
            ((Activity) context).finish();
        }
    }


    /**
     * Runs after a successful login. isPortLogin decides whether push is registered, agent info is
     * saved and the chat service starts. Every path ends in gotoLaunchUI with ENUM_KEY set to
     * FromOther, which also finishes this activity.
     */
    public static void onLoginNext(Activity context, boolean isPortLogin, AgentInfo2 agentInfo) {

        if (!isPortLogin) {
            // A non-port login stores null as the port login info in the "prefs" file, clearing
            // it.
            PortUtil.saveLoginInfo(context.getSharedPreferences("prefs", Context.MODE_PRIVATE), null);
        }

        if (isPortLogin && (!PushUtils.hasBind(context))) {
            // Baidu push starts only when PushUtils reports it is not yet bound. The API key is
            // read from the manifest meta-data name shown.
            PushManager.startWork(context.getApplicationContext(), 0, PushUtils.getMetaValue(context, "com.baidu.lbsapi.API_KEY"));
        }

        if (isPortLogin) {
            String jPushRegisterId = JPushInterface.getRegistrationID(context);
            ModelWrapper.LoginAllData item = PortUtil.getLoginAllData();
            // The city tag is set only when all three hold: the login data exists, JPush already
            // has a registration id, and hasXFTAuth is true. setJPushCityIdTag relies on this null
            // check of the login data.
            if (item != null && !TextUtils.isEmpty(jPushRegisterId) && PortUtil.hasXFTAuth()) {
                setJPushCityIdTag(context);
            }
        }


        Map<String, Serializable> parms = new HashMap<String, Serializable>();
        parms.put(Extras.ENUM_KEY, WhatToMainEnum.FromOther);
        if (isPortLogin) {
            // Agent details are saved, and the fromLogin flag and agent object passed on, only
            // when agentInfo is non-null. The chat service below starts on any port login either
            // way.
            if (agentInfo != null) {
                PortUtil.saveAgentInfo(agentInfo.getPersonId(), agentInfo.getName(), agentInfo.getPhone(),
                        agentInfo.getCity(), agentInfo.getHeaderImage(), agentInfo.getStatus(), agentInfo.getAuditStatus());
                PortUtil.onPortAnalysis(context);
                parms.put("fromLogin", true);
                parms.put("mAgentinfo", agentInfo);
            }

            Intent service = new Intent(context.getApplicationContext(), QChatService.class);
            context.startService(service);
        }
        SystemUtil.gotoLaunchUI(context, parms);
    }

    /**
     * Registers one JPush tag made from the cached login city, e.g. a city value of "12" gives the
     * tag "CITY_12". The callback ignores the result. Dereferences getLoginAllData without a
     * check, so callers must ensure it is non-null.
     */
    private static void setJPushCityIdTag(Activity context) {
        Set<String> currentTags = new HashSet<String>();
        ModelWrapper.LoginAllData loginData = PortUtil.getLoginAllData();
        String tag = "CITY_" + loginData.city;
        currentTags.add(tag);
        JPushInterface.setTags(context, currentTags, new
                TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String tag, Set<String> sets) {

                    }
                });
    }


    /**
     * Opens the complaint detail screen with the complaint id under STRING_KEY.
     */
    public static void goToComplainDetail(BaseActivity activity, String id) {
        Map<String, Serializable> parms = new HashMap<String, Serializable>();
        parms.put(Extras.STRING_KEY, id);
        gotoActivity(activity, ComplaintDetailActivity.class, false, parms);
    }

    /**
     * Chooses between the calculated and the manual tax entry screen. fromWhere travels as
     * "callBack" and the whole model as "model". An explicit saveType of MANUAL or CALC always
     * wins. Otherwise the property type decides, but only while the tax switch is on.
     */
    public static void goToShareHouseTaxCalc(Activity activity, String fromWhere, ModelWrapper.TaxItem model) {
        Map<String, Serializable> parms = new HashMap<String, Serializable>();
        parms.put("callBack", fromWhere);
        parms.put("model", model);
        if (TextUtils.equals(model.saveType, ShareHouseTaxTypeEnum.MANUAL.name())) {
            gotoActivity(activity, AddTaxManualActivity.class, false, parms);
        } else if (TextUtils.equals(model.saveType, ShareHouseTaxTypeEnum.CALC.name())) {
            gotoActivity(activity, AddTaxCalcActivity.class, false, parms);
        } else {
//            saveType未指定时，按税费开关和物业类型选择试算或手动录入
            if (BaseServiceUtil.isTaxSwitch()) {
                // Calculation is offered only for the property subclasses listed here. A null
                // propertyType, or any other value, falls to the manual screen. For example,
                // saveType null, switch on and propertyType "ARMY" opens AddTaxCalcActivity.
                if (TextUtils.equals(model.propertyType, PropertyTypeSubclassEnum.APARTMENT.name()) ||
                        TextUtils.equals(model.propertyType, PropertyTypeSubclassEnum.VILLA.name()) ||
                        TextUtils.equals(model.propertyType, PropertyTypeSubclassEnum.RAISEFUNDS.name()) ||
                        TextUtils.equals(model.propertyType, PropertyTypeSubclassEnum.WELFARE.name()) ||
                        TextUtils.equals(model.propertyType, PropertyTypeSubclassEnum.PROTECTION.name()) ||
                        TextUtils.equals(model.propertyType, PropertyTypeSubclassEnum.ARMY.name()) ||
                        TextUtils.equals(model.propertyType, PropertyTypeSubclassEnum.DORMITORY.name()) ||
                        TextUtils.equals(model.propertyType, PropertyTypeSubclassEnum.VILLA.name()) ||
                        TextUtils.equals(model.propertyType, PropertyTypeSubclassEnum.TUBULAR.name()) ||
                        TextUtils.equals(model.propertyType, PropertyTypeSubclassEnum.STONE.name())
                        ) {

                    gotoActivity(activity, AddTaxCalcActivity.class, false, parms);
                } else {
                    gotoActivity(activity, AddTaxManualActivity.class, false, parms);
                }
            } else {
                gotoActivity(activity, AddTaxManualActivity.class, false, parms);
            }
        }


    }


    /**
     * Opens the shared web screen with the tax calculator address under STRING_KEY and the page
     * title under STRING_KEY1.
     */
    public static void goToTaxCalc(BaseActivity activity) {
        Map<String, Serializable> parms = new HashMap<String, Serializable>();
        parms.put(Extras.STRING_KEY, Constant.URL_TAX_CALC);
        parms.put(Extras.STRING_KEY1, activity.getString(R.string.tax_calc));
        gotoActivity(activity, CommonWebActivity.class, false, parms);
    }

    public static void goToXPTMain(BaseActivity activity) {
        ModelWrapper.LoginAllData loginData = PortUtil.getLoginAllData();
        // The session counts as expired when the cached login data is missing, its sessionId is
        // empty, or its product permission list is null or empty. onSessionExpire on a result
        // carrying that message handles this case.
        if (loginData == null || TextUtils.isEmpty(loginData.sessionId) || loginData.productPermissionList == null || loginData.productPermissionList.size() == 0) {
            ReturnResult<String> result = new ReturnResult<>("会话过期");
            result.onSessionExpire(activity);
        } else {
            ModelWrapper.PermissionSet permissionSet = PortUtil.getPermission(loginData);
            // Without XPT permission a confirm dialog shows the call_custom_phone text instead of
            // opening the screen.
            if (!permissionSet.hasXPT) {
                Dialog messageDialog = DialogFactory.creatConfirmDialog(activity, activity.getString(R.string.call_custom_phone));
                messageDialog.show();
            } else {
                // expandId -1 is not added to the bundle, because gotoXPTReactActity only adds it
                // when it is positive. No garden, target or extras are passed.
                SystemUtil.gotoXPTReactActity(activity, XPTReactMainActivity.class, loginData, -1, null, null, null);
            }
        }
    }

    /**
     * Opens a React-based screen, passing session and company data in a Bundle under "map_data".
     */
    public static void gotoXPTReactActity(BaseActivity activity, Class<? extends Activity> newActClass, ModelWrapper.LoginAllData loginData, int expandId, String gardenName, String target, Map<String, Serializable> extra) {
        SharedPreferences spCache = activity.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        String info_detail = spCache.getString("info_detail", null);
        // With no cached "info_detail" the user is logged out here and the method returns
        // without starting the activity.
        if (TextUtils.isEmpty(info_detail)) {
            UmengAnalysisUtil.onEvent(activity, "QF_My_Logout");
            PortUtil.clearUserPswd(spCache);
            PortUtil.exitToLogin(activity);
            RongIMClient.getInstance().logout();
            SharedPrefUtil.remove(activity, UrlConstant.NEW_HOUSE_MSG_COUNT);
            String sessionId = loginData != null ? loginData.sessionId : null;
            // Port users first have their push registration cleared on the server, and
            // clearRegisterid then calls logout. Other users go straight to logout. Both paths use
            // the sessionId computed just above, which is null when loginData is null.
            if (PortUtil.hasPortPermission(activity.loginData)) {
                SystemUtil.clearRegisterid(activity, PortUtil.getUrlPrefix(loginData.ERPHost, false), sessionId);
            } else {
                SystemUtil.logout(activity, sessionId);
            }
            return;
        }
        try {
            Bundle bundle = new Bundle();
            // Session and company fields, and the cached detail string, are added only when
            // loginData is present. The flags and baseUrl below are added in every case.
            if (loginData != null) {
                bundle.putString("sessionId", loginData.sessionId);
                bundle.putString("accountId", loginData.xptBrokerPhone);
                bundle.putString("brokerId", loginData.xptBrokerId);
                bundle.putString("companyType", loginData.xptCompanyType);
                bundle.putString("companyId", loginData.companyId);
                bundle.putString("infoDetail", info_detail);
            }

            SharedPreferences spCacheApplication = ((ValtaVanTinkerApplicationLike) TinkerManager.getTinkerApplicationLike()).getSpCache();
            // Both switches are read from the application-wide cache and default to true when they
            // were never stored.
            boolean commission = spCacheApplication.getBoolean("XPTCommision", true);
            boolean dkj = spCacheApplication.getBoolean("XPTDaiKanJang", true);
            bundle.putBoolean("commissionRate", commission);
            bundle.putBoolean("reward", dkj);
            bundle.putString("baseUrl", "http://newhouse.broker.example/newhouse-web/");
            // Optional keys are omitted rather than stored empty: expandId only when above zero,
            // gardenName and target only when non-empty.
            if (expandId > 0) {
                bundle.putInt("expandId", expandId);
            }
            if (!TextUtils.isEmpty(gardenName)) {
                bundle.putString("gardenName", gardenName);
            }
            if (!TextUtils.isEmpty(target)) {
                bundle.putString("target", target);
            }
            Intent intent = new Intent(activity, newActClass);
            intent.putExtra("map_data", bundle);
            // Extra map entries go on the intent itself, beside "map_data", not inside the bundle.
            if (extra != null) {
                for (String key : extra.keySet()) {
                    intent.putExtra(key, extra.get(key));
                }
            }
            activity.startActivity(intent);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the React sign-up flow. The bundle holds only a target and a base URL, with no
     * session.
     */
    public static void gotoRegisteReactActity(BaseActivity activity, Class<? extends Activity> newActClass) {
        Bundle bundle = new Bundle();
        bundle.putString("target", "SignUp");
        bundle.putString("baseUrl", "http://newhouse.broker.example/newhouse-web/");
        Intent intent = new Intent(activity, newActClass);
        intent.putExtra("map_data", bundle);
        activity.startActivity(intent);
    }

    /**
     * Same bundle shape as gotoRegisteReactActity, with the "ResetPassword" target.
     */
    public static void gotoForgetPasswordReactActity(BaseActivity activity, Class<? extends Activity> newActClass) {
        Bundle bundle = new Bundle();
        bundle.putString("target", "ResetPassword");
        bundle.putString("baseUrl", "http://newhouse.broker.example/newhouse-web/");
        Intent intent = new Intent(activity, newActClass);
        intent.putExtra("map_data", bundle);
        activity.startActivity(intent);
    }

    /**
     * Opens the React history screen for one invited customer. The customer fields go in a nested
     * bundle whose key, "History", matches the target.
     */
    public static void gotoValtavanHistoryReactActity(BaseActivity activity, Class<? extends Activity> newActClass, InviteBean bean, String sessionId) {
        TelephoneUtil.TeleInfo teleInfo = TelephoneUtil.getOverallIEME(activity.getApplicationContext());
        String imei1 = Utils.checkIeme(activity.getApplicationContext(), teleInfo.imei_1);
        String imei3 = teleInfo.imei_2;
        String deviceId = null;
        // Both IMEI values are sent only when both are non-empty and differ: "111" and "222" give
        // "111,222". If they are equal, or either is empty, only the checked first value is used,
        // and it may itself be empty.
        if (!TextUtils.isEmpty(imei1) && !TextUtils.isEmpty(imei3) && !TextUtils.equals(imei1, imei3)) {
            deviceId = imei1 + "," + imei3;
        } else {
            deviceId = imei1;
        }
        Bundle bundle = new Bundle();
        bundle.putString("target", "History");
        // The base URL joins the current server address with the project name. The evaluation and
        // task-list screens use getProjectName1 instead.
        bundle.putString("baseUrl", BaseActivity.ip + ERPUrls.getProjectName());
        bundle.putString("sessionId", sessionId);
        Bundle bundleHistory = new Bundle();
        bundleHistory.putString("activeAt", bean.activeAt);
        bundleHistory.putString("beInviteId", bean.id);
        bundleHistory.putString("cell", bean.cell);
        bundleHistory.putString("deviceId", deviceId);
        bundleHistory.putBoolean("isPrivate", bean.isPrivate);
        bundleHistory.putString("lastBrowseAt", bean.lastBrowseAt);
        bundleHistory.putString("name", bean.customerName);
        bundleHistory.putString("regAt", bean.regAt);
        bundleHistory.putString("customerId", bean.customerId);
        bundle.putBundle("History", bundleHistory);
        Intent intent = new Intent(activity, newActClass);
        intent.putExtra("map_data", bundle);
        activity.startActivity(intent);
    }

    /**
     * Opens the React evaluation screen for one person. personId is nested under "Evaluation",
     * matching the target.
     */
    public static void gotoEvaluationReactActity(BaseActivity activity, Class<? extends Activity> newActClass, String sessionId, String personId) {
        Bundle bundle = new Bundle();
        bundle.putString("target", "Evaluation");
        bundle.putString("baseUrl", BaseActivity.ip + ERPUrls.getProjectName1());
        bundle.putString("sessionId", sessionId);
        Bundle bundleEvaluation = new Bundle();
        bundleEvaluation.putString("personId", personId);
        bundle.putBundle("Evaluation", bundleEvaluation);
        Intent intent = new Intent(activity, newActClass);
        intent.putExtra("map_data", bundle);
        activity.startActivity(intent);
    }

    /**
     * Opens the React task list; it needs only the session id and no nested bundle.
     */
    public static void gotoTaskListReactActity(BaseActivity activity, Class<? extends Activity> newActClass, String sessionId) {
        Bundle bundle = new Bundle();
        bundle.putString("target", "TaskList");
        bundle.putString("baseUrl", BaseActivity.ip + ERPUrls.getProjectName1());
        bundle.putString("sessionId", sessionId);
        Intent intent = new Intent(activity, newActClass);
        intent.putExtra("map_data", bundle);
        activity.startActivity(intent);
    }


    /**
     * A null model or empty URL does nothing. URLs containing "app/broker/duiba" open the credit
     * screen with fixed bar and title colours and the raw URL. Any other URL passes the whole
     * model to AdvertiseDetailActivity under OBJECT_KEY.
     */
    public static void gotoAdvertise(Activity mActivity, ModelWrapper.ADItem model) {
        if (model != null && !TextUtils.isEmpty(model.URL)) {
            if (model.URL.contains("app/broker/duiba")) {
                Intent intent = new Intent();
                intent.setClass(mActivity, DuibaCreditActivity.class);
                // 导航栏颜色
                intent.putExtra("navColor", "#2F2E36");
                // 标题字体颜色
                intent.putExtra("titleColor", "#ffffff");
                intent.putExtra("url", model.URL);
                mActivity.startActivity(intent);
            } else {
                Map<String, Serializable> parms = new HashMap<>();
                parms.put(Extras.OBJECT_KEY, model);
                gotoActivity(mActivity, AdvertiseDetailActivity.class, false, parms);
            }
        }

    }

    public static void goToWeChat(Context context) {


        // Launches the main launcher activity of package com.tencent.mm by explicit component, or
        // shows a short toast when the package is absent. NEW_TASK lets this start from a
        // non-Activity context.
        if (Utils.isPackageExisted(context, "com.tencent.mm")) {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } else {
            ToastHelper.ToastSht("没有安装微信!", context.getApplicationContext());

        }
    }

    public static void goToQQ(Context context) {
        // Same pattern as goToWeChat, targeting the splash activity of com.tencent.mobileqq.
        if (Utils.isPackageExisted(context, "com.tencent.mobileqq")) {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } else {
            ToastHelper.ToastSht("没有安装QQ!", context.getApplicationContext());
        }
    }

    public static void goToMjjrpt(Context context) {
        // Checks for and launches this app's own package, with WelcomeActivity named as the entry
        // component. The toast text is built from the app_name resource.
        if (Utils.isPackageExisted(context, QFTinkerApplicationContext.application.getPackageName())) {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName(QFTinkerApplicationContext.application.getPackageName(), "com.valtavan.app.base.WelcomeActivity");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } else {
            ToastHelper.ToastSht("没有安装" + context.getString(R.string.app_name) + "!", context.getApplicationContext());
        }
    }

    /**
     * Sends several images to the timeline share screen of com.tencent.mm in one
     * ACTION_SEND_MULTIPLE intent.
     */
    public static void goToWexinCircleShare(Context context, String shareText, List<File> pictureList) {
        String PACKAGE_NAME = "com.tencent.mm";
        String shareWeChatCircleUI = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
        if (!Utils.isPackageExisted(context.getApplicationContext(), PACKAGE_NAME)) {
            ToastHelper.ToastLg("请先安装微信!", context.getApplicationContext());
        } else {
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName(PACKAGE_NAME, shareWeChatCircleUI);
            intent.setComponent(componentName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("image/*");

            if (!TextUtils.isEmpty(shareText)) {
                // The caption goes under the "Kdescription" key, the same key shareMsg uses for
                // the timeline screen, and is skipped when empty.
                intent.putExtra("Kdescription", shareText);
            }

            ArrayList<Uri> files = new ArrayList<Uri>();
            // Each file becomes a file-scheme Uri. A null or empty list sends the intent with no
            // EXTRA_STREAM.
            if (pictureList != null && pictureList.size() > 0) {
                for (File file : pictureList
                        ) {
                    files.add(Uri.fromFile(file));
                }
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
            }

            context.startActivity(intent);
        }
    }

    /**
     * Share to a single chat in com.tencent.mm. shareMsg attaches no text for this screen, so only
     * the title and any image go out.
     */
    public static void shareWeChatFriend(Context context, String title, String txt, int type, Drawable drawable) {
        String PACKAGE_NAME = "com.tencent.mm";
        String shareWeChatUI = "com.tencent.mm.ui.tools.ShareImgUI";
        shareMsg(context, PACKAGE_NAME, shareWeChatUI, "微信", title, txt, type, drawable);
    }

    /**
     * Share to the com.tencent.mm timeline screen. shareMsg puts the text under "Kdescription".
     */
    public static void shareWeChatFriendCircle(Context context, String title, String txt, int type, Drawable drawable) {
        String PACKAGE_NAME = "com.tencent.mm";
        String shareWeChatCircleUI = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
        shareMsg(context, PACKAGE_NAME, shareWeChatCircleUI, "微信", title, txt, type, drawable);
    }

    /**
     * Share through the QQ jump activity. shareMsg puts the text under the standard EXTRA_TEXT.
     */
    public static void shareQQFriend(Context context, String title, String txt, int type, Drawable drawable) {
        String PACKAGE_NAME = "com.tencent.mobileqq";
        String shareQQUI = "com.tencent.mobileqq.activity.JumpActivity";
        shareMsg(context, PACKAGE_NAME, shareQQUI, "QQ", title, txt, type, drawable);
    }

    @SuppressLint("NewApi")
    private static void shareMsg(Context context, String pkName, String className, String appname, String msgTitle, String msgText, int type, Drawable drawable) {
        // An empty package name skips the install check and later opens the system chooser instead
        // of a fixed component. For a named package, isAvilible must find it installed, otherwise
        // a toast asks for appname to be installed.
        if (pkName.isEmpty() || isAvilible(context, pkName)) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            if (type == TEXT) {
                intent.setType("text/plain"); // 纯文本
            } else if (type == DRAWABLE) {
                intent.setType("image/png");
                // For DRAWABLE the drawable must be a BitmapDrawable because of this cast. The
                // bitmap is inserted into the media store, and the content URI it returns is
                // shared.
                BitmapDrawable bd = (BitmapDrawable) drawable;
                Bitmap bt = bd.getBitmap();
                String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bt, null, null);
                // A failed media-store insert returns a null path. The method then stops without
                // sharing and without showing any message.
                if (path == null) {
                    return;
                }
                Uri uri = Uri.parse(path);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }
            intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
            // Where the text goes depends on the target screen: nothing for the single-chat
            // screen, "Kdescription" for the timeline screen, and EXTRA_TEXT for any other class.
            if ("com.tencent.mm.ui.tools.ShareImgUI".equals(className)) {
                // 分享给微信好友时不附带文字
            } else if ("com.tencent.mm.ui.tools.ShareToTimeLineUI".equals(className)) {
                intent.putExtra("Kdescription", msgText);
            } else {
                intent.putExtra(Intent.EXTRA_TEXT, msgText);
            }
            // NEW_TASK is set on the share intent, and on the chooser path it goes on the inner
            // intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!pkName.isEmpty()) {
                intent.setComponent(new ComponentName(pkName, className));
                context.startActivity(intent);
            } else {
                context.startActivity(Intent.createChooser(intent, msgTitle));
            }
        } else {
            Toast.makeText(context, "请先安装" + appname, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Linear scan of every installed package, comparing names case-insensitively, e.g.
     * "COM.TENCENT.MM" matches "com.tencent.mm". Returns false when there is no match.
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        for (int i = 0; i < pinfo.size(); i++) {
            String pn = pinfo.get(i).packageName;
            if (pn.equalsIgnoreCase(packageName)) {
                return true;
            }
        }

        return false;
    }

    public static void goToValtavanPortV4(BaseActivity mActivity) {
        Intent intent = new Intent(mActivity, PublishedListActivity.class);
        mActivity.startActivity(intent);
    }

    public static void goToQRCode(final BaseActivity self) {
        Intent i = new Intent(self, QrCodeActivity.class);
        self.startActivity(i);
    }

    /**
     * Opens the listing detail; both enum values travel as Serializable extras.
     */
    public static void goO2OHouseDetail(Context context, String roomCommentId, HouseState bizType, HousePurposeEnum roomType) {
        Intent intent = new Intent(context, FangyuanDetailO2OActivity.class);
        intent.putExtra("roomCommentId", roomCommentId);
        intent.putExtra("bizType", bizType);
        intent.putExtra("roomType", roomType);
        context.startActivity(intent);
    }

    public static void gotoO2OReleaseMessage(Context context, String houseId, String roomId, int bedRoom, int livingRoom, String gardenId, String bizType, RoomDetail
            roomDetail, boolean isEdit, boolean isBuilding, boolean isFromJoin) {
        Intent intent = new Intent(context, ReleaseHomesO2OMessageActivity.class);
        intent.putExtra("bizType", bizType);
        intent.putExtra("houseId", houseId);
        intent.putExtra("roomId", roomId);
        intent.putExtra("bedRoom", bedRoom);
        intent.putExtra("livingRoom", livingRoom);
        intent.putExtra("gardenId", gardenId);
        // STRING_KEY1 carries the inverse of isBuilding as a boolean: true for a non-building
        // listing, false for a building.
        if (isBuilding) {
            intent.putExtra(Extras.STRING_KEY1, false);
        } else {
            intent.putExtra(Extras.STRING_KEY1, true);
        }
        intent.putExtra("Edit", isEdit);
        // roomDetail is added only when present, so the receiver sees a missing extra rather than
        // a stored null.
        if (roomDetail != null) {
            intent.putExtra("roomDetail", roomDetail);
        }
        intent.putExtra(Extras.BOOLEAN_KEY_FROM_JOIN, isFromJoin);
        context.startActivity(intent);
    }

    /**
     * Opens RAEnterActivity with the bundle under "map_data". NEW_TASK is needed because callers
     * such as gotoCarmeramaSurvey pass the application context.
     */
    public static void enterReact(Context context, Bundle bundle) {
        Intent intent = new Intent(context, RAEnterActivity.class);
        intent.putExtra("map_data", bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * Builds the bundle for the React survey screen from the house, owners and appointment. Only
     * sessionId, personId and the server address depend on loginData being non-null.
     */
    public static void gotoCarmeramaSurvey(BaseActivity activity, ModelWrapper.LoginAllData loginData, HouseBean houseBean, ModelWrapper.HouseOperation operation, String sceneType) {
        try {
            Bundle bundle = new Bundle();
            if (loginData != null) {
                bundle.putString("sessionId", loginData.sessionId);
                bundle.putString("personId", loginData.personId);
                bundle.putString("domain", BaseActivity.ip);
            }
            // houseBean is not null-checked. A null value throws here, the catch below swallows
            // the exception, and nothing is launched.
            bundle.putString("houseId", houseBean.getId());
            bundle.putString("ownerId", houseBean.getHouseOwnerId());
            // Three parts joined by single spaces, e.g. garden "Park", building "3", room "101"
            // give "Park 3 101". The area gets the ㎡ suffix, e.g. "89.5㎡".
            bundle.putString("houseName", houseBean.getGardenName() + " " + houseBean.getBuildingName() + " " + houseBean.getRoomNumber());
            bundle.putString("houseType", houseBean.getFormatHouse());
            bundle.putString("buildArea", houseBean.getBuildArea() + "㎡");
            bundle.putString("roomCode", houseBean.getRoomCode());
            Gson gson = new Gson();
            ArrayList<OwnerBean> ownerList = houseBean.getOwnerList();
            // The owner list is sent as a JSON string; Gson writes a null list as "null".
            bundle.putString("ownerList", gson.toJson(ownerList));
            if (operation != null) {
                // "id" is set only when a survey appointment with a non-empty id exists.
                if (operation.surveyInfo != null && !TextUtils.isEmpty(operation.surveyInfo.appointmentId))
                    bundle.putString("id", operation.surveyInfo.appointmentId);
            }
            bundle.putString("sceneType", sceneType);
            SystemUtil.enterReact(activity.getApplicationContext(), bundle);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the session id to the push-logout endpoint under requestUrl. Both the success and the
     * exception callback continue to logout, so the user is logged out whether or not the push id
     * was cleared.
     */
    public static void clearRegisterid(final BaseActivity context, String
            requestUrl, final String sessionId) {
        QFBaseOkhttpRequest<String> quickLoginRequest = new QFBaseOkhttpRequest<String>(context, requestUrl + PortUrls.jpush_logout,
                1) {

            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<String>>() {
                }.getType();
            }
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("sessionId", sessionId);

                return params;
            }

            @Override
            protected void onNormalResult(PortReturnResult<String> data) {
//        清除推送RegisterId成功，退出登录
                logout(context, sessionId);
            }

            @Override
            protected void handleException(Exception exception) {
//        清除推送RegisterId失败，仍退出登录
                logout(context, sessionId);
            }

        };
        quickLoginRequest.execute();
    }


    /**
     * Posts the session id as "appSid", with source "APP", to the logout endpoint. On success it
     * returns to the launch screen with no extras, which also finishes the calling activity.
     */
    public static void logout(final BaseActivity context, String sessionId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appSid", sessionId);
        params.put("source", "APP");
        QFOkHttpClient.postRequest(PortUrls.LOGOUT, params, new QFJsonCallback<SettingActivityNew.LogoutBean>() {
            @Override
            public void onResponse(boolean isFromCache, SettingActivityNew.LogoutBean data, Request request, @Nullable Response response) {
                boolean success = true;
                // Only the status code "C0000" counts as success. A null body counts as failure
                // too, but it shows no toast because there is no message to show.
                if (data == null || !TextUtils.equals("C0000", data.status)) {
                    success = false;
                } else {
                    success = true;
                }
                if (success) {
                    gotoLaunchUI(context, null);
                } else if (data != null) {
                    ToastHelper.ToastSht(data.message, context);
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // Network errors go only to the base callback handling; this method adds no toast
                // and no navigation.
                super.onError(isFromCache, call, response, e);
            }

            @Override
            public Type getParseType() {
                // The response body is parsed directly as LogoutBean, not wrapped in a result
                // type.
                return new TypeToken<SettingActivityNew.LogoutBean>() {
                }.getType();
            }
        });

    }

}
