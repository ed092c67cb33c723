/*
 * Lets JavaScript fetch launch data: getData converts the static Bundle on RAEnterActivity into a
 * WritableMap and hands it to the JS callback.
 */
package com.valtavan.app.react;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.IllegalViewOperationException;
import com.valtavan.app.activity.RAEnterActivity;

public class DataCallbackModule extends ReactContextBaseJavaModule {
    public DataCallbackModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "DataCallback";
    }

    @ReactMethod
    public void getData(Callback callback) {
        try {
            // On success the callback gets the converted map; if the conversion throws
            // IllegalViewOperationException, it gets that exception's message string instead, so
            // JS must check which type arrived.
            WritableMap map = Arguments.fromBundle(RAEnterActivity.bundle);
            callback.invoke(map);
        } catch (IllegalViewOperationException e) {
            callback.invoke(e.getMessage());
        }
    }
}
