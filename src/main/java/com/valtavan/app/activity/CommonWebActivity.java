package com.valtavan.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.constant.Extras;

/**
 * 通用网页：Extras.STRING_KEY 为地址，Extras.STRING_KEY1 为标题（没有时用网页标题）
 */
public class CommonWebActivity extends TopBaseActivity {
    private ViewGroup flWeb;
    private WebView mWebView;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        title = getIntent().getStringExtra(Extras.STRING_KEY1);
        flWeb = (ViewGroup) findViewById(R.id.fl_web);
        mWebView = (WebView) findViewById(R.id.web_view);
        ViewUtils.setWebViewProp(this, mWebView);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String webTitle) {
                super.onReceivedTitle(view, webTitle);
                if (TextUtils.isEmpty(title) && tvTopTitle != null) {
                    tvTopTitle.setText(webTitle);
                }
            }
        });
        ViewUtils.loadWebUrl(mWebView, getIntent().getStringExtra(Extras.STRING_KEY));
    }

    @Override
    public String getTopTitle() {
        return title;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
