/*
 * Uploads one file as a multipart POST and reports the parsed result through a callback.
 * uploadImage puts the file into a single-entry map under the given field name and hands it, with
 * the text parameters, to QFOkHttpClient. The anonymous QFJsonCallback then parses the reply as
 * PortReturnResult of HouseEditUploadPicBean and turns it into a call to the listener's onSuccess
 * or onFail.
 */
package com.valtavan.app.base;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.valtavan.common.network.QFJsonCallback;
import com.valtavan.common.network.QFOkHttpClient;
import com.valtavan.erp.model.HouseEditUploadPicBean;
import com.valtavan.port.model.PortReturnResult;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class AgentUploadImageHelper {


    /**
     * The listener may be null; the upload still runs, but no outcome is reported.
     */
    public static void uploadImage(String url, Map<String, String> parms, File file, String field, final UploadListener listener) {

        Map<String, File> fileParms = new HashMap<>();
        fileParms.put(field, file);
        QFOkHttpClient.postFileRequest(url, parms, fileParms, new QFJsonCallback<PortReturnResult<HouseEditUploadPicBean>>() {

            @Override
            public Type getParseType() {
                // The anonymous TypeToken subclass keeps the generic argument, so the reply is
                // parsed as PortReturnResult wrapping HouseEditUploadPicBean rather than as a raw
                // type.
                return new TypeToken<PortReturnResult<HouseEditUploadPicBean>>(){}.getType();
            }

            @Override
            public void onResponse(boolean isFromCache, PortReturnResult<HouseEditUploadPicBean> data, Request request, @Nullable Response response) {
                if (data != null) {
                    // Success needs a succeeded flag, a non-null payload and a non-empty url all
                    // together; for example, a succeeded reply with an empty url still goes to
                    // onFail.
                    if (data.isSucceed() && data.getData() != null && !TextUtils.isEmpty(data.getData().url)) {
                        if (listener != null) {
                            listener.onSuccess(data.getData());
                        }
                    } else {
                        if (listener != null) {
                            listener.onFail();
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onFail();
                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // Errors run the base handling first and then report onFail, the same listener
                // call as a rejected reply.
                super.onError(isFromCache, call, response, e);
                if(listener != null){
                    listener.onFail();
                }
            }
        });
    }

    public interface UploadListener {
        public void onSuccess(HouseEditUploadPicBean bean);

        public void onFail();

    }
}
