/*
 * Loads a URL from the intent into a WebView and exposes a JSBridgeInterface to the page as
 * window.JSBridge. It also listens on EventBus for four save-success events. Each event carries a
 * JavaScript function name and a result string, and callBack runs that function inside the page. A
 * title from the intent, when given, fixes the top bar; otherwise the page's own title fills it.
 */
package com.valtavan.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.callback.JSBridgeInterface;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.constant.Extras;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;

/**
 * 通用网页：Extras.STRING_KEY 为地址，Extras.STRING_KEY1 为标题（没有时用网页标题）。
 * 网页可用 window.native（QFJavaScriptInterface）和 window.JSBridge（JSBridgeInterface，房源编辑页）。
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
        // Added before the URL is loaded, so the page can reach JSBridge from its first script.
        mWebView.addJavascriptInterface(new JSBridgeInterface(mWebView), "JSBridge");
        // Paired with unregister in onDestroy. Without this registration the four
        // onEventMainThread handlers never fire.
        EventBus.getDefault().register(this);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String webTitle) {
                super.onReceivedTitle(view, webTitle);
                // An empty or missing intent title lets the page title through.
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

    /**
     * 房源编辑页用 JSBridge.openWin 打开的原生页面保存后，把结果交给页面的回调函数
     */
    private void callBack(String callBack, String content) {
        if (!TextUtils.isEmpty(callBack)) {
            // JSONObject.quote turns the content into a quoted, escaped JavaScript string. For
            // example, content a"b becomes "a\"b", so a callback named fn runs as
            // javascript:fn("a\"b"). An empty callback name runs nothing.
            mWebView.loadUrl("javascript:" + callBack + "(" + JSONObject.quote(content) + ")");
        }
    }

    /**
     * EventBus calls the onEventMainThread methods on the main thread, which is where
     * WebView.loadUrl has to be called.
     */
    public void onEventMainThread(EventMessage.SaveTaxSuccess event) {
        callBack(event.callBack, event.content);
    }

    public void onEventMainThread(EventMessage.SaveLoanSuccess event) {
        callBack(event.callBack, event.content);
    }

    public void onEventMainThread(EventMessage.SaveHouseDescSuccess event) {
        callBack(event.callBack, event.content);
    }

    public void onEventMainThread(EventMessage.SaveGardenDetailSuccess event) {
        callBack(event.callBack, event.content);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        ViewUtils.destoryWebView(flWeb, mWebView);
        super.onDestroy();
    }
}
