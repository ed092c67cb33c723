// Stand-in for the lzy okhttputils library: the callback of an asynchronous request, called on the main thread.
package com.lzy.okhttputils.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /**
     * Runs on the network thread; an exception thrown here reaches onError.
     */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onResponse(boolean isFromCache, T t, Request request, Response response);

    /**
     * HTTP 400-599 arrives with e null; a failed call or parse arrives with its exception.
     */
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        if (e != null) e.printStackTrace();
    }

    /**
     * Runs last, after onResponse or onError.
     */
    public void onAfter(boolean isFromCache, T t, Call call, Response response, Exception e) {
    }
}
