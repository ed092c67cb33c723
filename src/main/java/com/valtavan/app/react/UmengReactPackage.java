/*
 * Registers UmengNativeModule so JavaScript can call MobclickAgent. The package returns one new
 * module per call and no view managers. Each @ReactMethod passes its string straight to the
 * matching MobclickAgent call.
 */
package com.valtavan.app.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.uimanager.ViewManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 友盟统计给 JS 用的模块 "UmengNativeModule"：页面开始、结束和自定义事件
 */
public class UmengReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new UmengNativeModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    public static class UmengNativeModule extends ReactContextBaseJavaModule {

        public UmengNativeModule(ReactApplicationContext reactContext) {
            super(reactContext);
        }

        @Override
        public String getName() {
            // JavaScript looks the module up by this exact string, so changing it breaks every
            // caller.
            return "UmengNativeModule";
        }

        @ReactMethod
        public void onPageStart(String pageName) {
            // Start and end should be called with the same page name so the SDK can pair them.
            MobclickAgent.onPageStart(pageName);
        }

        @ReactMethod
        public void onPageEnd(String pageName) {
            MobclickAgent.onPageEnd(pageName);
        }

        @ReactMethod
        public void onEvent(String eventId) {
            // Unlike the page calls, event reporting takes a context, here the React application
            // context.
            MobclickAgent.onEvent(getReactApplicationContext(), eventId);
        }
    }
}
