package com.valtavan.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valtavan.common.util.MyLogger;
import com.valtavan.common.util.NetworkUtils;
import com.valtavan.erp.util.UmengUtil;

/**
 * AlarmUtils 定时触发：有网络时静默检查更新。不是 Activity 的 context 不弹更新对话框，只加载补丁
 */
public class QFUpgradeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Context appContext = context.getApplicationContext();
        if (!NetworkUtils.isConnected(appContext)) {
            MyLogger.getLogger().i("QFUpgradeReceiver no network, skip check");
            return;
        }
        UmengUtil.checkAppUpdate(appContext, null);
    }
}
