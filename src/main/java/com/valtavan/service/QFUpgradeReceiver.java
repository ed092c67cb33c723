/*
 * A receiver triggered by an alarm that silently checks the ERP server for updates. If the network
 * is connected, it posts the update parameters and reads a PortReturnResult<Update>. A new version
 * is only pre-downloaded on WiFi, and patches are considered only when no app update is needed.
 */
package com.valtavan.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.valtavan.autoupdate.Update;
import com.valtavan.autoupdate.UpdateHelper;
import com.valtavan.common.network.QFJsonCallback;
import com.valtavan.common.network.QFOkHttpClient;
import com.valtavan.common.util.MyLogger;
import com.valtavan.common.util.NetworkUtils;
import com.valtavan.constant.ERPUrls;
import com.valtavan.port.model.PortReturnResult;
import com.valtavan.qfangpatch.PatchManger;

import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * AlarmUtils 定时触发的静默检查：有新版本时只在 WiFi 下预先下载安装包，不需要更新时加载补丁
 */
public class QFUpgradeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final Context appContext = context.getApplicationContext();
        // Without a connection, the check is skipped until the next alarm.
        if (!NetworkUtils.isConnected(appContext)) {
            MyLogger.getLogger().i("QFUpgradeReceiver no network, skip check");
            return;
        }
        QFOkHttpClient.postRequest(ERPUrls.UPDATE_APP, UpdateHelper.getUpdateParms(appContext), new QFJsonCallback<PortReturnResult<Update>>() {
            @Override
            public void onResponse(boolean fromCache, PortReturnResult<Update> response, Request request, @Nullable Response realResponse) {
                // A null, failed or empty answer ends the check with no action.
                if (null == response || !response.isSucceed() || response.getData() == null) {
                    return;
                }
                Update update = response.getData();
                if (update.needUpdate) {
                    // Downloads only on WiFi and only when no local APK for newVersion exists, so
                    // repeated alarms do not download the same version again.
                    if (NetworkUtils.isWifiConnection(appContext) && !UpdateHelper.hasLocalApk(appContext, update.newVersion)) {
                        UpdateHelper.goToDownload(appContext, update, true);
                    }
                } else if (update.patchs != null && update.patchs.size() > 0) {
                    // Only the first patch in the list is applied.
                    PatchManger.get().update(update.patchs.get(0));
                }
            }

            @Override
            public Type getParseType() {
                // The anonymous subclass keeps the generic type that erasure would otherwise drop,
                // so Gson can parse Update.
                return new TypeToken<PortReturnResult<Update>>() {
                }.getType();
            }
        });
    }
}
