/*
 * Base for loaders that fetch one URL with a blocking OkHttp GET on the loader's background thread
 * and parse the body with Gson. Subclasses implement loadInBackground by calling get with the type
 * they expect.
 */
package com.valtavan.xinpantong.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 在后台 GET 一个新房接口地址并按类型解析 JSON；出错时结果为 null
 */
public abstract class HttpJsonLoader<D> extends AsyncTaskLoader<D> {
    private final String url;

    protected HttpJsonLoader(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    protected void onStartLoading() {
        // Every start forces a new request, so returning to a screen fetches fresh data.
        forceLoad();
    }

    /**
     * try-with-resources closes the response whatever happens. Both I/O errors and runtime errors,
     * such as a malformed JSON body or a bad URL, end in null, so callers only need to check for
     * null.
     */
    protected <T> T get(Class<T> type) {
        Request request = new Request.Builder().url(url).build();
        try (Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), type);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
