package com.valtavan.app.activity;

import com.valtavan.xinpantong.ui.activity.XPTReactFragmentActivity;

/**
 * 新房通 React Native 主页面（组件 xinfang），参数在 "map_data" 里（sessionId、brokerId、target 等）。
 */
public class XPTReactMainActivity extends XPTReactFragmentActivity {
}
