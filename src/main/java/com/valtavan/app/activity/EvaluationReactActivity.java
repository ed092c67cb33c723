/*
 * Hosts a BrokerReactFragment, created from the "map_data" bundle, inside fl_react_content. It
 * gives that fragment its React Native host and its default back handling. The host is fetched
 * once from XPTReactNativeHost.getBrokerNativeHost and then cached.
 */
package com.valtavan.app.activity;

import android.os.Bundle;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.app.react.BrokerReactFragment;
import com.valtavan.app.react.XPTReactNativeHost;
import com.valtavan.callback.IReactNativeHostGenerator;

/**
 * 评价 React Native 页面（经纪人 host 的 BrokerApp），参数在 "map_data" 里（target=Evaluation、baseUrl、sessionId、Evaluation.personId）。
 */
public class EvaluationReactActivity extends TopBaseActivity implements IReactNativeHostGenerator,
        DefaultHardwareBackBtnHandler {

    private ReactNativeHost mReactNativeHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_react_host);
        // After a recreation the fragment manager restores the existing fragment, so adding one
        // only on a fresh start avoids two copies.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_react_content,
                    BrokerReactFragment.newInstance(getIntent().getBundleExtra("map_data"))).commit();
        }
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        if (mReactNativeHost == null) {
            mReactNativeHost = XPTReactNativeHost.getBrokerNativeHost();
        }
        return mReactNativeHost;
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Goes straight to the superclass's back handling. React Native calls this when the JS
        // side does not consume the back press.
        super.onBackPressed();
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.evaluation_title);
    }
}
