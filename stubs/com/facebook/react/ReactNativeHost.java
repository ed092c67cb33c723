// Stand-in for the React Native host (com.facebook.react, 0.4x API): holds the one ReactInstanceManager built from the packages a subclass names.
package com.facebook.react;

import android.app.Application;
import android.support.annotation.Nullable;

import java.util.List;

public abstract class ReactNativeHost {

    private final Application mApplication;
    private ReactInstanceManager mReactInstanceManager;

    protected ReactNativeHost(Application application) {
        mApplication = application;
    }

    /**
     * Built on first use, with the modules of getPackages().
     */
    public ReactInstanceManager getReactInstanceManager() {
        if (mReactInstanceManager == null) {
            mReactInstanceManager = new ReactInstanceManager(mApplication, getPackages());
        }
        return mReactInstanceManager;
    }

    public abstract boolean getUseDeveloperSupport();

    /**
     * The JS bundle in the assets that a real host would run; here no JS runs.
     */
    @Nullable
    protected String getBundleAssetName() {
        return "index.android.bundle";
    }

    protected abstract List<ReactPackage> getPackages();
}
