/*
 * Builds two React Native hosts on the application obtained from TinkerManager. Each host loads a
 * different prebuilt bundle asset from ReactNativeConstants with developer support switched off.
 * Every call creates a fresh host, so a caller that wants one shared React instance must cache the
 * result. The hosts differ only in bundle and registered packages: the XPT host adds
 * ReactNativeDataCallbackPackage, which the broker host leaves out.
 */
package com.valtavan.app.react;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.valtavan.tinker.util.TinkerManager;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

public class XPTReactNativeHost {
    public static ReactNativeHost getXPTNativeHost() {
        final ReactNativeHost mReactNativeHost = new ReactNativeHost(TinkerManager.getTinkerApplicationLike().getApplication()) {
            @Override
            public boolean getUseDeveloperSupport() {
                // Returning false makes the host load the packaged bundle asset instead of
                // contacting a development server.
                return false;
            }

            @Nullable
            @Override
            protected String getBundleAssetName() {
                return ReactNativeConstants.XPT_BUNDLE_ASSET;
            }

            // Native modules reachable from the XPT bundle; MainReactPackage supplies the core
            // React Native set.
            @Override
            protected List<ReactPackage> getPackages() {
                return Arrays.<ReactPackage>asList(
                        new MainReactPackage(),
                        new ReactNativeDataCallbackPackage(),
                        new ReactNativeHelperPackage(),
                        new UmengReactPackage());
            }
        };
        return mReactNativeHost;
    }

    public static ReactNativeHost getBrokerNativeHost() {
        final ReactNativeHost mReactNativeHost = new ReactNativeHost(TinkerManager.getTinkerApplicationLike().getApplication()) {
            @Override
            public boolean getUseDeveloperSupport() {
                return false;
            }

            @Nullable
            @Override
            protected String getBundleAssetName() {
                return ReactNativeConstants.BROKER_BUNDLE_ASSET;
            }

            // Same list as the XPT host minus the data-callback package, so the broker bundle
            // cannot reach those modules.
            @Override
            protected List<ReactPackage> getPackages() {
                return Arrays.<ReactPackage>asList(
                        new MainReactPackage(),
                        new ReactNativeHelperPackage(),
                        new UmengReactPackage());
            }
        };
        return mReactNativeHost;
    }
}
