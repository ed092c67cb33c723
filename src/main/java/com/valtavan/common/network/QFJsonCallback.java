/*
 * Turns an OkHttp response into a value of the type given by getParseType. It reads the body as
 * text, passes that text to onResponseJson, then parses it with Gson. An empty body yields null
 * without calling the hook, and any Gson failure is rethrown as HttpParseException with the
 * localized parse error text.
 */
package com.valtavan.common.network;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.louxun.brokerNew.R;
import com.lzy.okhttputils.callback.AbsCallback;
import com.valtavan.common.exception.HttpParseException;
import com.valtavan.tinker.util.QFTinkerApplicationContext;

import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class QFJsonCallback<T> extends AbsCallback<T> {

    public QFJsonCallback() {
    }

    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        // A response body can be read only once, so the text is kept for both the hook and the
        // parse.
        String responseData = response.body().string();

        if (TextUtils.isEmpty(responseData)) return null;

        // Called before parsing, so overrides see the text even when parsing fails.
        onResponseJson(responseData);

        try {
            Gson gson = new GsonBuilder().create();
            T result = gson.fromJson(responseData, getParseType());
            return result;
        } catch (Exception e) {
            // Gson's exception is kept as the cause.
            throw new HttpParseException(QFTinkerApplicationContext.application.getString(R.string.parse_error), e);
        }
    }


    public void onResponseJson(@NonNull String response) {
    }

    /*
    * Specific the generic parameter of the return result, please see the following example.
    * @Override
    * public Type getParseType() {
    *     return new TypeToken<PortReturnResult<List<DemandListModel>>>() {}.getType();
    * }
    */
    public abstract Type getParseType();
}
