package com.valtavan.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;

/**
 * 新房通 React Native 主页面（组件 xinfang），参数在 "map_data" 里（sessionId、brokerId、target 等）。
 * 这里没有 React Native 运行环境，只显示目标页面 target。
 */
public class XPTReactMainActivity extends TopBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_react_host);
        Bundle mapData = getIntent().getBundleExtra("map_data");
        String target = mapData == null ? null : mapData.getString("target");
        ((TextView) findViewById(R.id.tv_react_target)).setText(getString(R.string.react_target, target));
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.xpt_title);
    }
}
