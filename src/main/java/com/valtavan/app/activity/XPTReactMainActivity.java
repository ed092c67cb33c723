package com.valtavan.app.activity;

import com.louxun.brokerNew.R;

/**
 * 新房通 React Native 主页面（组件 xinfang），参数在 "map_data" 里（sessionId、brokerId、target 等）。
 * 这里没有 React Native 运行环境，只显示目标页面 target。
 */
public class XPTReactMainActivity extends EvaluationReactActivity {

    @Override
    public String getTopTitle() {
        return getString(R.string.xpt_title);
    }
}
