package com.valtavan.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;

/**
 * 评价 React Native 页面，参数在 "map_data" 里（target=Evaluation、baseUrl、sessionId、Evaluation.personId）。
 * 这里没有 React Native 运行环境，只显示目标页面 target。
 */
public class EvaluationReactActivity extends TopBaseActivity {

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
        return getString(R.string.evaluation_title);
    }
}
