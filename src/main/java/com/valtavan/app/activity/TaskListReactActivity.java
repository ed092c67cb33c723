package com.valtavan.app.activity;

import com.louxun.brokerNew.R;

/**
 * 我的任务 React Native 页面，参数在 "map_data" 里（target=TaskList、baseUrl、sessionId）。
 * 这里没有 React Native 运行环境，只显示目标页面 target。
 */
public class TaskListReactActivity extends EvaluationReactActivity {

    @Override
    public String getTopTitle() {
        return getString(R.string.task_list_title);
    }
}
