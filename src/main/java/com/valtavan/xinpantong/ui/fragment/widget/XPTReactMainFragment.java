/*
 * Hosts a React Native component named "xinfang" in a fragment. newInstance stores the caller's
 * bundle under the key "args", and getLaunchOptions reads it back as the component's launch
 * options. The React host is taken from the hosting activity.
 */
package com.valtavan.xinpantong.ui.fragment.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.facebook.react.ReactNativeHost;
import com.valtavan.app.react.ReactBaseFragment;
import com.valtavan.callback.IReactNativeHostGenerator;

public class XPTReactMainFragment extends ReactBaseFragment{

    public XPTReactMainFragment() {
    }

    /**
     * Create instances through this method rather than the constructor, or getArguments stays null
     * and getLaunchOptions fails.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new XPTReactMainFragment();
        Bundle args = new Bundle();
        args.putBundle("args", bundle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getMainComponentName() {
        return "xinfang";
    }

    @Override
    public Bundle getLaunchOptions() {
        return getArguments().getBundle("args");
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        // This returns null while the fragment is detached, or when the activity does not
        // implement IReactNativeHostGenerator.
        if(getActivity() != null && getActivity() instanceof IReactNativeHostGenerator){
            return ((IReactNativeHostGenerator)getActivity()).getReactNativeHost();
        }
        return null;
    }
}
