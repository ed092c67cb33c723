/*
 * Builds a port server address from a relative action and sends blocking form POSTs to it through
 * OkHttpUtils. The constructor fixes the url once; httpPost then adds the caller's parameters plus
 * the session id and waits for the body, so it must run off the main thread.
 */
package com.valtavan.port.helper;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.util.MyLogger;
import com.valtavan.common.util.Utils;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.MyData;
import com.valtavan.port.util.PortUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 端口同步请求：action 是端口服务器上的相对路径；O2O 请求（单参构造）走 ERP 服务器
 */
public class PortNetHelper {
    private String url;

    /** O2O 请求 */
    public PortNetHelper(String action) {
        url = BaseActivity.portIp + action;
    }

    public PortNetHelper(Context context, String action) {
        ModelWrapper.LoginAllData loginData = PortUtil.getLoginAllData();
        if (loginData != null && !TextUtils.isEmpty(loginData.QFPortHost)) {
            // The port host from the login data takes precedence; without login data or with an
            // empty host, portIp is used instead.
            url = PortUtil.getUrlPrefix(loginData.QFPortHost) + action;
        } else {
            url = BaseActivity.portIp + action;
        }
    }

    /**
     * 同步 POST，返回服务器的 JSON；请求失败时返回失败结果的 JSON
     */
    public String httpPost(List<MyData> params) {
        PostRequest request = OkHttpUtils.post(url);
        for (MyData data : params) {
            request.params(data.key, data.value);
        }
        // The session id goes after the caller's parameters, and only when one exists, so calls
        // made before login go out without it.
        String sessionId = PortUtil.getSessionId(PortUtil.getLoginAllData());
        if (!TextUtils.isEmpty(sessionId)) {
            request.params("sessionId", sessionId);
        }
        try {
            Response response = request.execute();
            return response.body().string();
        } catch (IOException e) {
            MyLogger.getLogger().error(e);
            // An IOException never reaches the caller: it is logged and returned as a failure JSON
            // holding its message.
            return Utils.setFailStr(e.getMessage());
        }
    }

    /**
     * Null maps are skipped. Unlike httpPost, IO errors propagate here and no session id is added.
     */
    public static String uploadFile(String url, Map<String, String> params, Map<String, File> files) throws IOException {
        PostRequest request = OkHttpUtils.post(url);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                request.params(entry.getKey(), entry.getValue());
            }
        }
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                request.params(entry.getKey(), entry.getValue());
            }
        }
        return request.execute().body().string();
    }
}
