/*
 * Sends named events from native code to the React Native JS side through the device event
 * emitter, using a ReactContext kept in a static field that QFReactHelperModule's constructor
 * fills in. Three helpers build a WritableMap payload for customer selection, configuration
 * changes and private-info changes.
 */
package com.valtavan.app.react;

import android.support.annotation.Nullable;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class RNEventListener {
    /**
     * Process-wide reference that stays null until QFReactHelperModule is constructed; sendEvent
     * uses it directly.
     */
    public static ReactContext reactContext;
    public static final String EVENT_PICKER_CUSTOMER = "addressEvent";//选择客户事件
    public static final String EVENT_CONFIG_CHANGE = "configchange";//配置更改事件
    public static final String PRIVATE_INFO_CHANGE= "privateInfoChange";//客户私信信息更改事件
    /**
     * 发送事件给js端
     * @param eventName 事件名称emit时需要传递的
     * @param params 参数emit时需要传递的
     */
    public static void sendEvent(String eventName, @Nullable WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);

    }

    public static void setCustomerAndSend(String name,String phone) {
        WritableMap params = new WritableNativeMap();
        params.putString("name", name);
        params.putString("phone", phone);
        // Emits under the literal name equal to EVENT_PICKER_CUSTOMER, with the payload keys name
        // and phone.
        sendEvent("addressEvent", params);
    }
    public static void setConfigChange(boolean commissionRate,boolean reward) {
        // Returns silently when no React context has been published yet, so the event is dropped,
        // not queued.
        if(reactContext == null){

            return;
        }
        WritableMap params = new WritableNativeMap();
        params.putBoolean("commissionRate", commissionRate);
        params.putBoolean("reward", reward);
        sendEvent("configchange", params);
    }
    public static void setPrivateInfoChange(String name,boolean isPrivate,String customerId) {
        if(reactContext == null){

            return;
        }
        WritableMap params = new WritableNativeMap();
        params.putString("name", name);
        params.putBoolean("isPrivate", isPrivate);
        params.putString("customerId", customerId);
        // The literal event names used here and in setConfigChange equal PRIVATE_INFO_CHANGE and
        // EVENT_CONFIG_CHANGE.
        sendEvent("privateInfoChange", params);
    }

}
