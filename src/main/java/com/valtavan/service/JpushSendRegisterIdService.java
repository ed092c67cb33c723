/*
 * Uploads a JPush registration id once per start: onStartCommand reads erpIp, sessionId,
 * registrationId and permision from the intent and, only when permision is ERP, posts sessionId,
 * appType Android and registrationId to the ERP send_JPushInfo URL. For any other permision the
 * service stops at once; otherwise it stops when the request's onAfter callback runs, and the
 * response body is ignored.
 */
package com.valtavan.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.valtavan.common.network.QFJsonCallback;
import com.valtavan.common.network.QFOkHttpClient;
import com.valtavan.constant.ERPUrls;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class JpushSendRegisterIdService extends Service {

    public static final String ACTION_ANALYSIS = "com.louxun.brokerNew.JpushSendRegisterId";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so no binder is returned.
        return null;
    }

    private void handleIntent(Intent intent) {
        String erpIp = intent.getStringExtra("erpIp");
        String sessionId = intent.getStringExtra("sessionId");
        String registrationId = intent.getStringExtra("registrationId");
        String permision = intent.getStringExtra("permision");
        if ("ERP".equals(permision)) {
            commitRegistrationIdToErpServer(registrationId, erpIp, sessionId);
        } else {
            stopSelf();
        }
    }

    private void commitRegistrationIdToErpServer(String registrationId, String ip, String sessionId) {
        Map<String, String> parms = new HashMap<>();
        parms.put("sessionId", sessionId);
        parms.put("appType", "Android");
        parms.put("registrationId", registrationId);
        // erpIp is prefixed directly to ERPUrls.send_JPushInfo with no separator added.
        QFOkHttpClient.postRequest(ip + ERPUrls.send_JPushInfo, parms, new QFJsonCallback<PortReturnResult<String>>() {
            @Override
            public Type getParseType() {
                // The TypeToken keeps the generic PortReturnResult<String> type for parsing, which
                // a plain class literal would erase.
                return new TypeToken<PortReturnResult<String>>() {
                }.getType();
            }

            @Override
            public void onResponse(boolean isFromCache, PortReturnResult<String> result, Request
                    request, @Nullable Response response) {

            }


            @Override
            public void onAfter(boolean isFromCache, @Nullable PortReturnResult<String>
                    stringPortReturnResult, Call call, @Nullable Response response, @Nullable
                                        Exception e) {
                stopSelf();
            }
        });
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        // START_NOT_STICKY keeps the system from restarting the service with a null intent after
        // it is killed mid-request.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
