/*
 * Shows a layout with only the top bar, titled with the qr_code_title string; it reads no intent
 * extras.
 */
package com.valtavan.app.activity;

import android.os.Bundle;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;

/**
 * 二维码页面（SystemUtil.goToQRCode），不带参数
 */
public class QrCodeActivity extends TopBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_only);
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.qr_code_title);
    }
}
