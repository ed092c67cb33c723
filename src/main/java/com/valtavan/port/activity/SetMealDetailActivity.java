/*
 * Shows the page at the "setMealUrl" extra in a WebView, titled by the Extras.STRING_KEY extra.
 * Back presses walk the page history before leaving, and the WebView is torn down before the
 * activity is destroyed.
 */
package com.valtavan.port.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.constant.Extras;

/**
 * 房源分享页：聊天中的房源卡片打开，"setMealUrl" 为房源页地址，Extras.STRING_KEY 为标题
 */
public class SetMealDetailActivity extends TopBaseActivity {
    private ViewGroup flWeb;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        flWeb = (ViewGroup) findViewById(R.id.fl_web);
        mWebView = (WebView) findViewById(R.id.web_view);
        ViewUtils.setWebViewProp(this, mWebView);
        ViewUtils.loadWebUrl(mWebView, getIntent().getStringExtra("setMealUrl"));
    }

    @Override
    public String getTopTitle() {
        return getIntent().getStringExtra(Extras.STRING_KEY);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While history exists, back goes to the previous page; only on the first page does the
        // key fall through and close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        ViewUtils.destoryWebView(flWeb, mWebView);
        super.onDestroy();
    }
}
