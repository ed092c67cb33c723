// Stand-in for the lzy okhttputils library: what GET and POST share; runs a request on the shared client, blocking or with callbacks on the main thread.
package com.lzy.okhttputils.request;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.callback.AbsCallback;
import com.valtavan.callback.OnUploadListener;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {
    protected String url;
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    // Fork: handed back unchanged with every upload callback.
    private long id;
    private Object obj;
    private OnUploadListener uploadListener;

    public BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * A null value is left out, as is a null param value.
     */
    public R headers(String key, String value) {
        if (key != null && value != null) headers.put(key, value);
        return (R) this;
    }

    public R params(String key, String value) {
        if (key != null && value != null) params.put(key, value);
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R setId(long id) {
        this.id = id;
        return (R) this;
    }

    public R setObj(Object obj) {
        this.obj = obj;
        return (R) this;
    }

    /**
     * The request body is then wrapped in ProgressRequestBodyEx, which reports with id and obj.
     */
    public R uploadListener(OnUploadListener uploadListener) {
        this.uploadListener = uploadListener;
        return (R) this;
    }

    /**
     * Sets the url, method and body on a builder that already holds the headers and tag.
     */
    protected abstract Request.Builder method(Request.Builder builder);

    protected RequestBody wrapRequestBody(RequestBody body) {
        if (uploadListener == null) return body;
        return new ProgressRequestBodyEx(body, uploadListener, id, obj);
    }

    protected String urlWithParams() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return urlBuilder.build().toString();
    }

    private Call newCall() {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        builder.tag(tag);
        return OkHttpUtils.getInstance().getOkHttpClient().newCall(method(builder).build());
    }

    /**
     * Blocks on the calling thread; the caller reads and closes the response.
     */
    public Response execute() throws IOException {
        return newCall().execute();
    }

    /**
     * Runs on the client's threads. HTTP 400-599 gives onError with no exception; a failed call or
     * parse gives onError with it; otherwise onResponse. onAfter follows either. All on the main
     * thread.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        newCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResult(callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                if (code >= 400 && code <= 599) {
                    response.close();
                    sendFailResult(callback, call, response, null);
                    return;
                }
                try {
                    T data = callback.parseNetworkResponse(response);
                    sendSuccessResult(callback, data, call, response);
                } catch (Exception e) {
                    sendFailResult(callback, call, response, e);
                }
            }
        });
    }

    private <T> void sendFailResult(final AbsCallback<T> callback, final Call call, final Response response, final Exception e) {
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(false, call, response, e);
                callback.onAfter(false, null, call, response, e);
            }
        });
    }

    private <T> void sendSuccessResult(final AbsCallback<T> callback, final T data, final Call call, final Response response) {
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(false, data, call.request(), response);
                callback.onAfter(false, data, call, response, null);
            }
        });
    }
}
