/*
 * Runs the three-tab main screen. On creation it logs in from the launching intent, refreshes the
 * unread badge and checks for an app update. For accounts with ERP permission it also sends the
 * push registration id to the ERP server and loads feature switches. Each tab is created by index
 * the first time it is shown and reused afterwards by tag; which "my" tab is used depends on ERP
 * permission. The badge refresh runs on creation and on every resume. A new intent replaces the
 * old one and logs in again.
 */
package com.valtavan.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.autoupdate.Update;
import com.valtavan.autoupdate.UpdateHelper;
import com.valtavan.autoupdate.ValtaVanCustomUpdateDialog;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.common.permission.EasyPermissions;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Preferences;
import com.valtavan.erp.fragment.MyCenterFragmentNew;
import com.valtavan.erp.fragment.MyCenterFragmentV4;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.erp.util.UmengUtil;
import com.valtavan.im.db.ConversationSqlManager;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortReturnResult;
import com.valtavan.port.util.PortUtil;
import com.valtavan.qservice.BaseServiceUtil;
import com.valtavan.service.JpushSendRegisterIdService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/**
 * 主界面：首页、消息、我的 三个标签
 */
public class MainActivity extends BaseMainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Called before the permission check further down reads loginData.
        login(getIntent());
        setUnReadView();
        UmengUtil.checkAppUpdate(this, new ValtaVanCustomUpdateDialog.UpdateListener() {
            @Override
            public void onUpdate(Update update) {
                // Starts the download for an offered update; the other three outcomes need no
                // action here.
                UpdateHelper.goToDownload(MainActivity.this, update, false);
            }

            @Override
            public void cancel() {
            }

            @Override
            public void noUpdate() {
            }

            @Override
            public void onError() {
            }
        });
        // Accounts without ERP permission, or with no login data, skip both the push-id upload and
        // the switch requests.
        if (loginData != null && PortUtil.hasERPPermission(loginData)) {
            sendJPushRegistrationId();
            loadSwitches();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setUnReadView();
    }

    /** ERP 账号登录后把极光推送的注册id交给ERP服务器 */
    private void sendJPushRegistrationId() {
        String registrationId = JPushInterface.getRegistrationID(getApplicationContext());
        // Nothing is sent while JPush has no registration id.
        if (TextUtils.isEmpty(registrationId)) {
            return;
        }
        Intent service = new Intent(this, JpushSendRegisterIdService.class);
        service.putExtra("erpIp", ip);
        service.putExtra("sessionId", sessionId);
        service.putExtra("registrationId", registrationId);
        service.putExtra("permision", "ERP");
        startService(service);
    }

    /** 读取功能开关：联营开关（JoinSwitch）与税费、贷款计算开关，存入缓存供 BaseServiceUtil 读取 */
    private void loadSwitches() {
        // The two requests are sent independently to the same query URL, so either may finish
        // first, and each stores only its own result.
        new QFBaseOkhttpRequest<ModelWrapper.SystemConfig>(this, ip + ERPUrls.query_uri, 0) {
            @Override
            public Map<String, String> getParams() {
                return switchParams("getSystemConfig", CommonQueryType.OBJECT);
            }

            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<ModelWrapper.SystemConfig>>() {
                }.getType();
            }

            @Override
            protected void onNormalResult(PortReturnResult<ModelWrapper.SystemConfig> data) {
                if (data.getData() != null && data.getData().switchs != null) {
                    // The switchs object is stored as JSON text. Nothing is saved when the data or
                    // switchs is null, so any earlier saved value stays.
                    BaseServiceUtil.saveJoinSwitch(new Gson().toJson(data.getData().switchs));
                }
            }
        }.execute();
        new QFBaseOkhttpRequest<HashMap<String, Boolean>>(this, ip + ERPUrls.query_uri, 0) {
            @Override
            public Map<String, String> getParams() {
                return switchParams("getXdtSwitch", CommonQueryType.OBJECT);
            }

            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<HashMap<String, Boolean>>>() {
                }.getType();
            }

            @Override
            protected void onNormalResult(PortReturnResult<HashMap<String, Boolean>> data) {
                if (data.getData() != null) {
                    // Boolean.TRUE.equals turns a missing key or a null value into false. For
                    // example, a reply holding only SWITCH_TAX_XDT=true saves tax as true and loan
                    // as false.
                    spCache.edit().putBoolean(Preferences.SWITCH_TAX_XDT, Boolean.TRUE.equals(data.getData().get(Preferences.SWITCH_TAX_XDT)))
                            .putBoolean(Preferences.SWITCH_LOAN_XDT, Boolean.TRUE.equals(data.getData().get(Preferences.SWITCH_LOAN_XDT)))
                            .commit();
                }
            }
        }.execute();
    }

    private Map<String, String> switchParams(String code, CommonQueryType queryType) {
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("code", code);
        parms.put("queryType", queryType.name());
        // This query takes no extra arguments, so "params" is the JSON of an empty map, "{}".
        parms.put("params", new Gson().toJson(new HashMap<String, String>()));
        return parms;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the new one, then logs in
        // with it.
        setIntent(intent);
        login(intent);
    }

    @Override
    protected boolean hasContainFragment() {
        return true;
    }

    @Override
    protected void showOrAddFragment(FragmentTransaction ft, int index) {
        // A tab created earlier is only shown again, so it keeps its state; this method never
        // hides the other tabs.
        Fragment fragment = fm.findFragmentByTag(TAG_LIST[index]);
        if (fragment != null) {
            ft.show(fragment);
            return;
        }
        // Index 0 is home and 1 is messages; any other index falls through to the personal centre.
        switch (index) {
            case 0:
                fragment = new HomeFragment();
                break;
            case 1:
                fragment = new MessageFragment();
                break;
            default:
                // ERP 人员看 MyCenterFragmentV4；没有 ERP 的新房、Q房网人员看 MyCenterFragmentNew
                fragment = PortUtil.hasERPPermission(loginData) ? new MyCenterFragmentV4() : MyCenterFragmentNew.newInstance();
                break;
        }
        ft.add(R.id.fl_content, fragment, TAG_LIST[index]);
    }

    @Override
    public void setUnReadView() {
        TextView tvUnread = (TextView) findViewById(R.id.tv_unread);
        int count = ConversationSqlManager.getInstance().qureyAllSessionUnreadCount();
        tvUnread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // For example, 5 unread shows "5", 150 shows "99+", and 0 hides the badge.
        tvUnread.setText(count > 99 ? "99+" : String.valueOf(count));
        // The message tab may not exist yet, in which case the instanceof check skips the refresh.
        Fragment message = fm.findFragmentByTag(TAG_LIST[1]);
        if (message instanceof MessageFragment) {
            ((MessageFragment) message).refresh();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results so EasyPermissions can pass them on to its callbacks.
        EasyPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
