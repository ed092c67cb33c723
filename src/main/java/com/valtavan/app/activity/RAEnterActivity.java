/*
 * Publishes the launching intent's "map_data" bundle through a static field and hides the tab bar.
 * It finishes itself when the close broadcast arrives; that receiver is registered in onCreate and
 * removed in onDestroy.
 */
package com.valtavan.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.valtavan.im.util.CCPIntentUtils;
import com.valtavan.xinpantong.ui.activity.XPTReactFragmentActivity;

/**
 * React Native 页面入口："map_data" 里的参数放进静态 bundle，JS 通过 DataCallback 模块读取；
 * 收到 CCPIntentUtils.INTENT_RECEIVE_CLOSE_RA_ENTER 广播时关闭。
 */
public class RAEnterActivity extends XPTReactFragmentActivity {
    /**
     * Static, so every instance shares it, and each launch overwrites the bundle left by the
     * previous one.
     */
    public static Bundle bundle;

    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the bundle is already set while the superclass
        // creates the page.
        bundle = getIntent().getBundleExtra("map_data");
        super.onCreate(savedInstanceState);
        showTabBar(false);
        registerReceiver(closeReceiver, new IntentFilter(CCPIntentUtils.INTENT_RECEIVE_CLOSE_RA_ENTER));
    }

    @Override
    protected void onDestroy() {
        // Must stay paired with the registration in onCreate; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }
}
