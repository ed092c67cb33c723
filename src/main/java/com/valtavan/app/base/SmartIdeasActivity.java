/*
 * Shows a screen with only the top-bar layout, titled from smart_ideas_title; it reads nothing
 * from its intent.
 */
package com.valtavan.app.base;

import android.os.Bundle;

import com.louxun.brokerNew.R;

/**
 * 智能建议（我的页面 rl_smart_idea），不带参数
 */
public class SmartIdeasActivity extends TopBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_only);
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.smart_ideas_title);
    }
}
