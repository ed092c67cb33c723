/*
 * Sends Baidu push's channelId and userId to the ERP server on a background thread, through the
 * same endpoint used for the JPush registrationId. The result is only logged.
 */
package com.valtavan.push;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.valtavan.common.util.MyLogger;
import com.valtavan.constant.ERPUrls;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.util.PortUtil;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 把百度云推送的 channelId/userId 提交到ERP服务器，与极光的 registrationId 走同一个接口
 */
public class RegisterPushAsyncTask extends AsyncTask<Void, Void, String> {

    private final Context context;
    private final String channelId;
    private final String userId;

    public RegisterPushAsyncTask(Context context, String channelId, String userId) {
        // Only the application context is kept, so the task does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.channelId = channelId;
        this.userId = userId;
    }

    @Override
    protected String doInBackground(Void... params) {
        ModelWrapper.LoginAllData allData = PortUtil.getLoginAllData();
        String sessionId = PortUtil.getSessionId(allData);
        // Without login data, an ERP host or a session id, no request is sent and the result is
        // null.
        if (allData == null || TextUtils.isEmpty(allData.ERPHost) || TextUtils.isEmpty(sessionId)) {
            return null;
        }
        FormBody body = new FormBody.Builder()
                .add("sessionId", sessionId)
                .add("appType", "Android")
                .add("registrationId", channelId)
                .add("userId", userId)
                .build();
        Request request = new Request.Builder()
                .url(PortUtil.getUrlPrefix(allData.ERPHost, false) + ERPUrls.send_JPushInfo)
                .post(body)
                .build();
        try {
            Response response = new OkHttpClient().newCall(request).execute();
            try {
                return response.body() == null ? null : response.body().string();
            } finally {
                // The response is closed in finally, even when reading the body throws.
                response.close();
            }
        } catch (Exception e) {
            // Any failure, including network or URL errors, is logged and turned into a null
            // result.
            MyLogger.getLogger().e("register baidu push error: " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the main thread; result is null for a skipped or failed registration.
        MyLogger.getLogger().i("register baidu push channelId: " + channelId + " , result: " + result);
    }
}
