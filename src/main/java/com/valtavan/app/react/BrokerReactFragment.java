/*
 * Supplies ReactBaseFragment with the component name from ReactNativeConstants, the caller's
 * bundle as launch options, and the host activity's ReactNativeHost.
 */
package com.valtavan.app.react;

import android.os.Bundle;

import com.facebook.react.ReactNativeHost;
import com.valtavan.callback.IReactNativeHostGenerator;

/**
 * 经纪人 RN 组件 BrokerApp，启动参数是宿主的 "map_data"（target 指定页面）
 */
public class BrokerReactFragment extends ReactBaseFragment {

    public static BrokerReactFragment newInstance(Bundle mapData) {
        BrokerReactFragment fragment = new BrokerReactFragment();
        Bundle args = new Bundle();
        // Kept in the fragment arguments so the bundle survives the fragment being recreated;
        // getLaunchOptions reads the same key.
        args.putBundle("args", mapData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getMainComponentName() {
        return ReactNativeConstants.BROKER_MAIN_COMPONENT_NAME;
    }

    @Override
    public Bundle getLaunchOptions() {
        return getArguments().getBundle("args");
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        // The cast requires the host activity to implement IReactNativeHostGenerator.
        return ((IReactNativeHostGenerator) getActivity()).getReactNativeHost();
    }
}
