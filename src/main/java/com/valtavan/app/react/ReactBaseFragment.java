/*
 * Runs a React Native component inside a fragment and ties the React instance to the fragment's
 * lifecycle. onCreateView starts the component in a new ReactRootView, onResume and onPause
 * forward host resume and pause, and onDestroy unmounts the view and reports host destroy.
 * Subclasses supply the component name, launch options and host, and getReactInstanceManager asks
 * that host on every call.
 */
package com.valtavan.app.react;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

/**
 * 在 Fragment 里显示一个 React Native 组件；宿主 Activity 需实现 DefaultHardwareBackBtnHandler
 */
public abstract class ReactBaseFragment extends Fragment {

    private ReactRootView mReactRootView;

    public abstract String getMainComponentName();

    public abstract Bundle getLaunchOptions();

    public abstract ReactNativeHost getReactNativeHost();

    protected ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mReactRootView = new ReactRootView(getActivity());
        // Launch options are read once, when the view is created.
        mReactRootView.startReactApplication(getReactInstanceManager(), getMainComponentName(), getLaunchOptions());
        return mReactRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without DefaultHardwareBackBtnHandler on the activity this cast throws
        // ClassCastException on every resume.
        getReactInstanceManager().onHostResume(getActivity(), (DefaultHardwareBackBtnHandler) getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        getReactInstanceManager().onHostPause(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before its view was ever created.
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
        }
        getReactInstanceManager().onHostDestroy(getActivity());
    }
}
