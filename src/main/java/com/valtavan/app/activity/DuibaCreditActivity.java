/*
 * Opens the URL from the "url" extra in a WebView whose top bar can be recoloured from the intent.
 * navColor paints the rlay_top background, and titleColor paints both the title and the
 * back-button text. Each colour is skipped when empty or missing. The page title always replaces
 * the bar text, and back steps through the page history before closing.
 */
package com.valtavan.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.util.ViewUtils;

/**
 * 积分商城网页："url" 为地址，"navColor" 为导航栏颜色，"titleColor" 为标题字体颜色
 */
public class DuibaCreditActivity extends TopBaseActivity {
    private ViewGroup flWeb;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        String navColor = getIntent().getStringExtra("navColor");
        String titleColor = getIntent().getStringExtra("titleColor");
        final TextView tvTitle = (TextView) findViewById(R.id.tvTopTitle);
        // The colour strings must be in a form Color.parseColor accepts, such as "#RRGGBB" or
        // "#AARRGGBB".
        if (!TextUtils.isEmpty(navColor)) {
            findViewById(R.id.rlay_top).setBackgroundColor(Color.parseColor(navColor));
        }
        if (!TextUtils.isEmpty(titleColor)) {
            tvTitle.setTextColor(Color.parseColor(titleColor));
            ((TextView) findViewById(R.id.btnBack)).setTextColor(Color.parseColor(titleColor));
        }
        flWeb = (ViewGroup) findViewById(R.id.fl_web);
        mWebView = (WebView) findViewById(R.id.web_view);
        ViewUtils.setWebViewProp(this, mWebView);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // There is no fixed title here; every page title overwrites the bar.
                tvTitle.setText(title);
            }
        });
        ViewUtils.loadWebUrl(mWebView, getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the page history first, and finishes the activity only when the page
        // cannot go back.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Hands both the container and the WebView to the helper before the activity is torn down.
        ViewUtils.destoryWebView(flWeb, mWebView);
        super.onDestroy();
    }
}
