/*
 * Settings screen whose only action is logging out. The button closes open screens by broadcast,
 * logs an analytics event, clears the stored password, goes to login, logs out of RongIM and
 * removes the new-house message count, then ends by one of three calls chosen from the login data.
 */
package com.valtavan.erp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.util.SystemUtil;
import com.valtavan.common.util.UmengAnalysisUtil;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.util.PortUtil;
import com.valtavan.service.AppExitReceiver;
import com.valtavan.xinpantong.constant.UrlConstant;
import com.valtavan.xinpantong.util.SharedPrefUtil;

import io.rong.imlib.RongIMClient;

/**
 * 设置：退出登录
 */
public class SettingActivityNew extends TopBaseActivity {

    public static class LogoutBean {
        public String status;
        public String message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_new);
        findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fixRepeatSubmit(v);
                logout();
            }
        });
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.setting);
    }

    private void logout() {
        // Read into a local once; the closing branch uses this copy.
        ModelWrapper.LoginAllData data = loginData;
        // 先关闭所有页面，退出完成后只剩登录页
        sendBroadcast(new Intent(AppExitReceiver.ACTION_APP_EXIT));
        UmengAnalysisUtil.onEvent(this, "QF_My_Logout");
        PortUtil.clearUserPswd(spCache);
        PortUtil.exitToLogin(this);
        RongIMClient.getInstance().logout();
        SharedPrefUtil.remove(this, UrlConstant.NEW_HOUSE_MSG_COUNT);
        // No login data opens the launch screen; with port permission the register id is cleared
        // using the ERP host prefix and session id; otherwise SystemUtil.logout gets the session
        // id.
        if (data == null) {
            SystemUtil.gotoLaunchUI(this, null);
        } else if (PortUtil.hasPortPermission(data)) {
            SystemUtil.clearRegisterid(this, PortUtil.getUrlPrefix(data.ERPHost, false), data.sessionId);
        } else {
            SystemUtil.logout(this, data.sessionId);
        }
    }
}
