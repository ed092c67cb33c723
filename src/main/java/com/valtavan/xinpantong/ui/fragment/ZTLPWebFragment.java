/*
 * Shows one web page in a ProgressWebView and reads share data from it. The URL comes from saved
 * state or from the "webviewurl" argument, and loadData loads it with a session Cookie header. On
 * detail pages, onPageFinished injects script that calls back into JSObjectModel: page HTML goes
 * to the static mHandler, which shows or hides the host's right image, and share fields go to the
 * static shareListener. The host activity reference and the listener are static, so every instance
 * of this fragment shares them. Links starting with tel:, and http links to another site, are
 * handed to other apps.
 */
package com.valtavan.xinpantong.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.louxun.brokerNew.R;
import com.valtavan.common.util.ViewUtils;
import com.valtavan.im.util.LogUtil;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.util.PortUtil;
import com.valtavan.xinpantong.ui.activity.BaseActivity;
import com.valtavan.xinpantong.ui.activity.LouPanWebActivity;
import com.valtavan.xinpantong.ui.view.ProgressWebView;
import com.valtavan.xinpantong.util.NetUtils;
import com.valtavan.xinpantong.util.ViewUtility;
import com.valtavan.xinpantong.util.WebViewUtil;

import java.util.HashMap;
import java.util.Map;

/**内嵌WebView
 *从页面获取分享文案，处理电话链接
 */
public class ZTLPWebFragment  extends Xpt_BaseFragment implements ProgressWebView.OnErrorViewClickListener{
    private static final String KEY_URL = "key_url";

    ProgressWebView fenxiaoWebView;
    private String url;
    /**
     * Set in onCreateView and cleared in onDestroyView; the static handler reads it because the
     * handler has no fragment reference.
     */
    static BaseActivity mBaseActivity;
    /**
     * Static so that the static JSObjectModel can reach it; setShareListener must run before a
     * page calls onGetElementValues or shareLPZT.
     */
    private static LouPanWebActivity.ShareInterface shareListener;//自定制的分享监听接口

    // 根据页面内容是否包含分享标记，显示或隐藏右上角按钮
    static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            // msg.obj holds the page HTML sent by onGetHtmlContent; HTML containing "showShare"
            // anywhere shows the right image, and any other HTML hides it.
            String string = (String) msg.obj;
            if (mBaseActivity == null) {
                return;
            }
            if(string.contains("showShare")){
                mBaseActivity.showRightImageView();

            }else{
                mBaseActivity.hideRightImageView();
            }

        }

    };


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.xpt_fragment_publicwebview, container, false);
        mBaseActivity = (BaseActivity) getActivity();
        try {
            // Saved state wins, so a recreated fragment reopens the page stored by
            // onSaveInstanceState rather than the first URL; an exception, such as missing
            // arguments, leaves url null.
            if (savedInstanceState != null)
                url = savedInstanceState.getString(KEY_URL);
            else
                url = getArguments().getString("webviewurl");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fenxiaoWebView = (ProgressWebView) ViewUtility.findViewById(view, R.id.fenxiao_webview);
        initView(view);
    }

    public void setShareListener(LouPanWebActivity.ShareInterface shareListener) {
        ZTLPWebFragment.shareListener = shareListener;
    }

    public WebView getWebView() {
        return fenxiaoWebView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // getUrl() gives the page currently shown, which can differ from url after in-page
        // navigation.
        outState.putString(KEY_URL, fenxiaoWebView.getUrl());
    }
    @SuppressLint("SetJavaScriptEnabled")
    private void initView(View view) {
        fenxiaoWebView.setOnErrorViewClickListener(this);
        fenxiaoWebView.setWebChromeClient(new MyWebChromeClient());
        WebSettings webSettings = fenxiaoWebView.getSettings();
        // 设置支持JavaScript脚本
        webSettings.setJavaScriptEnabled(true);
        fenxiaoWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A web page of another site opens in the browser, so that its script can't call JSObjectModel.
                if (url.startsWith("tel:") || (url.startsWith("http") && !ViewUtils.isSameSite(view.getUrl(), url))) {
                    // 打电话，或在浏览器打开
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        // If no app can open the link, the error is logged and the link is still
                        // reported as handled.
                        LogUtil.e(e.toString(), e);
                    }
                    return true;
                } else {
                    return false;
                }
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only detail pages get the injected script. The first call sends the full
                // document HTML, wrapped in head tags, to onGetHtmlContent; the second reads the
                // values of four elements by id and passes them to onGetElementValues.
                if(url.contains("view/appviewdetail")) {
                    view.loadUrl("javascript:window.JSObjectModel."
                            + "onGetHtmlContent"
                            + "('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                    view.loadUrl("javascript:window.JSObjectModel.onGetElementValues(document.getElementById('ztitleId').value,document.getElementById('zcontentId').value,document.getElementById('zlink').value,document.getElementById('zsharelink').value);");
                }
                LogUtil.i("--tom", "load js------->");

            }

        });
        // 设置缓存
        if (NetUtils.isConnected(getActivity())) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAllowFileAccess(true);
        System.out.println("webview加地址=" + url);

        loadData();
        // The interface name "JSObjectModel" must match the window.JSObjectModel calls that
        // onPageFinished injects.
        fenxiaoWebView.addJavascriptInterface(new JSObjectModel(getActivity()), "JSObjectModel");
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending message on the shared static handler, including
        // messages queued by other instances.
        mHandler.removeCallbacksAndMessages(null);
        // The reference is cleared only when it still points at this fragment's activity, so a
        // newer instance in another activity keeps its own.
        if (mBaseActivity == getActivity()) {
            mBaseActivity = null;
        }
    }
    @Override
    public void onErrorViewClick() {
        loadData();
    }
    private void loadData() {
       // After WebViewUtil.synCookies, the region and session id from the login data are also sent
       // as a Cookie header of the form region=R;sid=S; the error-view tap reuses this method to
       // reload.
       WebViewUtil.synCookies(getActivity());
        ModelWrapper.LoginAllData data= PortUtil.getLoginAllData();
        Map<String,String> additionalHttpHeaders = new HashMap<String,String>();
        additionalHttpHeaders.put("Cookie","region="+data.region+";sid="+data.sessionId);

        fenxiaoWebView.loadUrl(url,additionalHttpHeaders);
    }

    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            System.out.println("onReceivedTitle=" + title);
            try {
                // A host that is not a LouPanWebActivity throws here; the catch prints the error
                // and the title is not set.
                LouPanWebActivity activity = (LouPanWebActivity) getActivity();
                if (activity != null ) {
                    activity.setTitleName(title);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    // Javascript 接口
    public static class JSObjectModel {
        Context mContxt;
        public JSObjectModel(Context context) {
            mContxt = context;
        }

        @JavascriptInterface
        public void onGetHtmlContent(String html) {
            // JavascriptInterface methods are called on a WebView background thread, so the HTML
            // is passed through mHandler instead of touching views here.
            Message msg = mHandler.obtainMessage();
            msg.obj = html;
            msg.what = 0;
            mHandler.sendMessage(msg);
        }
        @JavascriptInterface
        public void onGetElementValues(String _title ,String _content,String _link ,String _shareImgLink) {
            // An empty or null title skips the call, leaving the listener untouched.
            if(!TextUtils.isEmpty(_title)){
                shareListener.setShareContent(_title,_content,_link,_shareImgLink);
                LogUtil.i("--tom","get elements share params------->"+_title+",content:"+_content+",link"+_link+"\n,zsharelink:"+_shareImgLink);

            }

        }
        @JavascriptInterface
        public void shareLPZT(String _title , String _content , String _link , String _shareImgLink) {
            // Uses the same title check as onGetElementValues, then starts the share at once.
            if(!TextUtils.isEmpty(_title)) {
                shareListener.setShareContent(_title,_content,_link,_shareImgLink);
                shareListener.shareContent();
                LogUtil.i("--tom","share params------->"+_title+",content:"+_content+",link"+_link+"\n,zsharelink:"+_shareImgLink);

            }
        }
        @JavascriptInterface
        public void callUs(String string) {
            // The number is only logged; no call is placed.
            System.out.println("call Us:"+string);
            LogUtil.i("--tom","get number------->"+string);
        }
    }
}
