/*
 * Shows one avatar image at full size: the image address comes from the intent's STRING_KEY extra,
 * and the base class's imageLoader loads it into the single image view.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.constant.Extras;

/**
 * 头像大图：Extras.STRING_KEY 为头像地址
 */
public class HeadActivity extends TopBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head);
        imageLoader.displayImage(getIntent().getStringExtra(Extras.STRING_KEY), (ImageView) findViewById(R.id.iv_head_big));
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.head_title);
    }
}
