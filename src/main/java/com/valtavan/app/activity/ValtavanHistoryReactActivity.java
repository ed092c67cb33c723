package com.valtavan.app.activity;

import com.louxun.brokerNew.R;

/**
 * 邀请客户的浏览记录 React Native 页面，参数在 "map_data" 里（target=History、baseUrl、sessionId、History.*）。
 * 这里没有 React Native 运行环境，只显示目标页面 target。
 */
public class ValtavanHistoryReactActivity extends EvaluationReactActivity {

    @Override
    public String getTopTitle() {
        return getString(R.string.invite_history_title);
    }
}
