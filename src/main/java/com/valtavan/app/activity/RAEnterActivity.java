package com.valtavan.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.im.util.CCPIntentUtils;

/**
 * React Native 页面入口："map_data" 里的参数放进静态 bundle，JS 通过 DataCallback 模块读取；
 * 收到 CCPIntentUtils.INTENT_RECEIVE_CLOSE_RA_ENTER 广播时关闭。
 * 这里没有 React Native 运行环境，只显示目标页面 sceneType。
 */
public class RAEnterActivity extends TopBaseActivity {
    public static Bundle bundle;

    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_react_host);
        bundle = getIntent().getBundleExtra("map_data");
        String sceneType = bundle == null ? null : bundle.getString("sceneType");
        ((TextView) findViewById(R.id.tv_react_target)).setText(getString(R.string.react_target, sceneType));
        registerReceiver(closeReceiver, new IntentFilter(CCPIntentUtils.INTENT_RECEIVE_CLOSE_RA_ENTER));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }
}
