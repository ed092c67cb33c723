/*
 * Static helpers that build OkHttpUtils GET or POST requests and run them. Each request gets its
 * tag, headers, query or form params and cache settings from setRequestProperty. The POST variants
 * then attach a body (string, JSON, bytes or files) before the request is handed to the
 * AbsCallback and run asynchronously. The short overloads pass null for every option they omit and
 * forward to the seven-argument getRequest or postRequest. syncGet is the only call that blocks
 * and returns the response text directly.
 */
package com.valtavan.common.network;

import android.text.TextUtils;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.valtavan.callback.OnUploadListener;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class QFOkHttpClient {

    public static void getRequest(String url, AbsCallback callback) {
        getRequest(url, null, null, null, null, null, callback);
    }

    public static void getRequest(String url, Map<String, String> params, AbsCallback callback) {
        getRequest(url, null, null, params, null, null, callback);
    }

    public static void getRequest(String url, Map<String, String> headers, Map<String, String> params, AbsCallback callback) {
        getRequest(url, null, headers, params, null, null, callback);
    }

    /**
     * Full GET form: a null or empty tag leaves the request untagged, and null cacheKey and
     * cacheMode are still passed on to the request as they are.
     */
    public static void getRequest(String url, String tag, Map<String, String> headers, Map<String, String> params, String cacheKey, CacheMode cacheMode,
                                  AbsCallback callback) {
        BaseRequest request = OkHttpUtils.get(url);
        setRequestProperty(request, tag, headers, params, cacheKey, cacheMode);
        request.execute(callback);
    }

    public static void postRequest(String url, AbsCallback callback) {
        postRequest(url, null, null, null, null, null, callback);
    }

    public static void postRequest(String url, Map<String, String> params, AbsCallback callback) {
        postRequest(url, null, null, params, null, null, callback);
    }

    public static void postRequest(String url, Map<String, String> headers, Map<String, String> params, AbsCallback callback) {
        postRequest(url, null, headers, params, null, null, callback);
    }

    /**
     * Same option handling as the full getRequest, but it builds a POST, so params are sent as
     * form fields rather than appended to the URL.
     */
    public static void postRequest(String url, String tag, Map<String, String> headers, Map<String, String> params, String cacheKey, CacheMode cacheMode,
                                   AbsCallback callback) {
        BaseRequest request = OkHttpUtils.post(url);
        setRequestProperty(request, tag, headers, params, cacheKey, cacheMode);

        request.execute(callback);
    }

    /**
     * Params are applied before the body is set; the cast depends on OkHttpUtils.post having
     * produced a PostRequest.
     */
    public static void postStringRequest(String url, Map<String, String> params, String string, AbsCallback callback) {
        BaseRequest request = OkHttpUtils.post(url);
        setRequestProperty(request, null, null, params, null, null);

        ((PostRequest) request).postString(string);
        request.execute(callback);
    }

    public static void postJsonRequest(String url, Map<String, String> params, String json, AbsCallback callback) {
        BaseRequest request = OkHttpUtils.post(url);
        setRequestProperty(request, null, null, params, null, null);

        ((PostRequest) request).postJson(json);
        request.execute(callback);
    }

    public static void postBytesRequest(String url, Map<String, String> params, byte[] bytes, AbsCallback callback) {
        BaseRequest request = OkHttpUtils.post(url);
        setRequestProperty(request, null, null, params, null, null);

        ((PostRequest) request).postBytes(bytes);
        request.execute(callback);
    }

    /**
     * Each map entry becomes a file field named by its key; a null fileMap sends only the text
     * params.
     */
    public static void postFileRequest(String url, Map<String, String> params, Map<String, File> fileMap, AbsCallback callback) {
        BaseRequest request = OkHttpUtils.post(url);
        setRequestProperty(request, null, null, params, null, null);

        if (fileMap != null) {
            for (Map.Entry<String, File> entry : fileMap.entrySet()) {
                ((PostRequest) request).params(entry.getKey(), entry.getValue());
            }
        }

        request.execute(callback);
    }

    /**
     * Same as postFileRequest, except that id, obj and the upload listener are set on the request
     * before the params and files are added.
     */
    public static void postFileRequestWithProgress(String url, Map<String, String> params, Map<String, File> fileMap,
                                                   OnUploadListener upploadListener, long id, Object obj, AbsCallback callback) {
        BaseRequest request = OkHttpUtils.post(url);
        request.setId(id);
        //设置标识
        request.setObj(obj);
        //监听上传进度
        request.uploadListener(upploadListener);
        setRequestProperty(request, null, null, params, null, null);
        if (fileMap != null) {
            for (Map.Entry<String, File> entry : fileMap.entrySet()) {
                ((PostRequest) request).params(entry.getKey(), entry.getValue());
            }
        }
        request.execute(callback);
    }


    /**
     * Unlike postFileRequest, each key carries a list of files, so several files can share one
     * field name.
     */
    public static void postFile2Request(String url, Map<String, String> params, Map<String, List<File>> fileMap, AbsCallback callback) {
        BaseRequest request = OkHttpUtils.post(url);
        setRequestProperty(request, null, null, params, null, null);

        if (fileMap != null) {
            for (Map.Entry<String, List<File>> entry : fileMap.entrySet()) {
                ((PostRequest) request).addFileParams(entry.getKey(), entry.getValue());
            }
        }

        request.execute(callback);
    }

    /**
     * Shared by every request builder. The tag is set only when non-empty, and headers and params
     * are copied entry by entry with null maps skipped. cacheKey and cacheMode are set
     * unconditionally, so callers that pass null hand null to the library.
     */
    private static void setRequestProperty(BaseRequest request, String tag, Map<String, String> headers, Map<String, String> params, String cacheKey,
                                           CacheMode cacheMode) {
        if (!TextUtils.isEmpty(tag)) {
            request.tag(tag);
        }
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                request.headers(entry.getKey(), entry.getValue());
            }
        }
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                request.params(entry.getKey(), entry.getValue());
            }
        }

        request.cacheKey(cacheKey);
        request.cacheMode(cacheMode);
    }

    /**
     * Blocks the calling thread until the response arrives. A response that is not 2xx has its
     * body closed and raises an IOException naming the response; otherwise the whole body is read
     * as a string.
     */
    public static String syncGet(String url, Map<String, String> headers, Map<String, String> params) throws IOException {
        BaseRequest request = OkHttpUtils.get(url);
        setRequestProperty(request, null, headers, params, null, null);
        Response response = request.execute();
        if (!response.isSuccessful()) {
            response.body().close();
            throw new IOException("Unexpected code " + response);
        }
        return response.body().string();
    }
}
