package com.valtavan.erp.model;

import android.text.TextUtils;

import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.util.MyLogger;
import com.valtavan.constant.ERPUrls;
import com.valtavan.port.util.PortUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads one file as a multipart form, together with the given form fields and the session id,
 * and waits for the answer. Runs on the caller's thread, so call it off the main thread.
 */
public class UploadFileRun {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Map<String, String> params;
    private final String url;
    private final String fileField;

    /**
     * An empty url sends the file to the ERP upload address.
     */
    public UploadFileRun(Map<String, String> params, String url, String fileField) {
        this.params = params == null ? new HashMap<String, String>() : params;
        this.url = url;
        this.fileField = fileField;
    }

    /**
     * Returns the body of a 2xx answer, or null when the file is missing or the upload fails.
     */
    public String uploadFileNew(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        String requestUrl = TextUtils.isEmpty(url) ? BaseActivity.getIp() + ERPUrls.UPLOAD_FILE : url;
        if (!params.containsKey("sessionId")) {
            PortUtil.addSessionIdParms(params, PortUtil.getLoginAllData());
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        builder.addFormDataPart(fileField, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        Request request = new Request.Builder().url(requestUrl).post(builder.build()).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return response.body().string();
        } catch (IOException | IllegalArgumentException e) {
            MyLogger.getLogger().error(e);
            return null;
        }
    }
}
