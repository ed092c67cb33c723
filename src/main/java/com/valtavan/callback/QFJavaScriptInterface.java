/*
 * Exposes native functions to page scripts in a WebView: toasts, logging, the logged-in user's ids
 * as JSON, launching other apps, analytics events and sharing. Sharing runs through UMShareHelper
 * and reports back by running a script function whose name the page supplies, on the WebView's
 * thread. The share dialog is built lazily, kept in bottomView and reused; its buttons dismiss it
 * and then call share. Image save and image share pass the string's bytes to the hosting activity
 * and then ask for storage permission. Several methods move their work to the host Activity's UI
 * thread.
 */
package com.valtavan.callback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.louxun.brokerNew.R;
import com.valtavan.app.activity.AdvertiseDetailActivity;
import com.valtavan.common.permission.EasyPermissions;
import com.valtavan.common.util.MyLogger;
import com.valtavan.common.util.SystemUtil;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.common.util.UMShareHelper;
import com.valtavan.common.util.UmengAnalysisUtil;
import com.valtavan.common.widget.BottomView;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.util.PortUtil;

import java.util.HashMap;

/**
 * web调用接口帮助类
 */
public class QFJavaScriptInterface {

    /**
     * Host activity, used for UI-thread posting, toasts, app launching and sharing.
     */
    private Activity mContext;

    /**
     * Built on the first shareDlg call and reused after that; disMissShareDlg hides it if it
     * exists.
     */
    BottomView bottomView;
    /**
     * Target for the script call that reports a share result.
     */
    private WebView mWebView;

    private void disMissShareDlg() {
        if (bottomView != null) {
            bottomView.dismissBottomView();
        }
    }

    public QFJavaScriptInterface(Activity context, WebView webview) {
        mContext = context;
        mWebView = webview;
    }

    /**
     * Shows msg as a short toast on the UI thread, because bridge calls arrive on another thread.
     */
    @JavascriptInterface
    public void alert(final String title, final String msg) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastHelper.ToastSht(msg, mContext.getApplicationContext());
            }
        });
    }

    @JavascriptInterface
    public void log(String message) {
        MyLogger.getLogger().i(message);
    }

    /**
     * js通知app，用于返回登陆用户token信息
     */
    @JavascriptInterface
    public String getUserInfor() {
        // mobileType is always present; the id fields appear only when login data exists. Example:
        // with no login the result is {"mobileType":"Android"}.
        HashMap<String, String> ret = new HashMap<String, String>();
        ret.put("mobileType", "Android");
        ModelWrapper.LoginAllData loginAllData = PortUtil.getLoginAllData();
        // Null or empty ids become empty strings, so the page never sees null values for these
        // keys.
        if (loginAllData != null) {
            //当前登录ID
            ret.put("accoundid", TextUtils.isEmpty(loginAllData.accountLinkId) ? "" : loginAllData.accountLinkId);
            //当前登录session
            ret.put("sessionid", TextUtils.isEmpty(loginAllData.sessionId) ? "" : loginAllData.sessionId);
        }
        return new Gson().toJson(ret);
    }

    /**
     * js通知app，用于打开客户端的QQ，微信等应用
     *
     * @param appName
     */
    @JavascriptInterface
    public void openApp(String appName) {
        // Null or empty names do nothing. Matching ignores case, so "WeiXin" also opens WeChat,
        // and any other name shows a not-supported toast.
        if (!TextUtils.isEmpty(appName)) {
            // 去微信
            if (TextUtils.equals("weixin", appName.toLowerCase())) {
                SystemUtil.goToWeChat(mContext);
            }
            // 去QQ
            else if (TextUtils.equals("qq", appName.toLowerCase())) {
                SystemUtil.goToQQ(mContext);
            }
            // 去lxbroker
            else if (TextUtils.equals("lxbroker",appName.toLowerCase())) {
                SystemUtil.goToMjjrpt(mContext);
            }
            else {
                ToastHelper.ToastSht("暂不支持!", mContext);
            }
        }
    }

    /**
     * js通知app，弹出分享对话框，分享完成后调用 callbackFunc(分享类型, 1或0)
     */
    @JavascriptInterface
    public void shareDlg(final String title, final String desc, final String url, final String imgUrl, final String callbackFunc) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Created once; later calls reuse the same view and only replace its listeners.
                if (bottomView == null) {
                    bottomView = new BottomView(mContext, R.style.BottomViewTheme_Defalut, R.layout.include_common_share);
                }

                // A new listener is made for each call so it captures this call's title, text,
                // links and callback.
                View.OnClickListener shareClick = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Every button dismisses the dialog first; each share button then shares
                        // with its own type.
                        switch (v.getId()) {
                            case R.id.btn_weixin:
                                disMissShareDlg();
                                share(UMShareHelper.ShareType.WECHAT.getShareType(), title, desc, url, imgUrl, callbackFunc);
                                break;

                            case R.id.btn_weixin_circle:
                                disMissShareDlg();
                                share(UMShareHelper.ShareType.TIMELINE.getShareType(), title, desc, url, imgUrl, callbackFunc);
                                break;

                            case R.id.btn_qq:
                                disMissShareDlg();
                                share(UMShareHelper.ShareType.QQ.getShareType(), title, desc, url, imgUrl, callbackFunc);
                                break;

                            case R.id.btn_close:
                                disMissShareDlg();
                                break;
                        }
                    }
                };

                View view = bottomView.getView();
                view.findViewById(R.id.btn_close).setOnClickListener(shareClick);
                view.findViewById(R.id.btn_weixin).setOnClickListener(shareClick);
                view.findViewById(R.id.btn_weixin_circle).setOnClickListener(shareClick);
                view.findViewById(R.id.btn_qq).setOnClickListener(shareClick);
                // The layout's SMS button is hidden, leaving WeChat, Moments, QQ and close.
                view.findViewById(R.id.btn_sms).setVisibility(View.GONE);

                bottomView.showBottomView(false);
            }
        });
    }
    /**
     * js通知app，直接分享，分享完成后调用 callbackFunc(分享类型, 1或0)
     */
    @SuppressLint("NewApi")
    @JavascriptInterface
    public void share(final String type, final String title, final String desc, final String url, final String imgUrl, final String callbackFunc) {
        // The result listener builds a call to callbackFunc with the share type and 1 or 0.
        // Example: callbackFunc onShared, type T and success give onShared("T",1).
        UMShareHelper mUmShareHelper = new UMShareHelper(mContext, new UMShareHelper.IUmengShareResultListener() {

            @Override
            public void afterShare(final String shareType, final boolean result) {
                // Posted to the WebView so the script runs on its thread.
                mWebView.post(new Runnable() {

                    @Override
                    public void run() {//HANDLE THE CALLBACKFUNC OF SHARE RESULT
                        StringBuilder stringBuilder = new StringBuilder();
                        // API 19 and up run the script with evaluateJavascript and ignore its
                        // value; older versions load it as a javascript: URL.
                        if (Build.VERSION.SDK_INT >= 19) {
                            // 新版本用evaluateJavascript
                            stringBuilder.append(callbackFunc + "(\"" + shareType + "\"," + (result == true ? 1 : 0 ) + ")");
                            mWebView.evaluateJavascript(stringBuilder.toString(),
                                    new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String value) {
                                        }
                                    });
                        }
                        else {
                            stringBuilder.append("javascript:" + callbackFunc + "(\"" + shareType + "\"," + (result == true ? 1 : 0 ) + ")");
                            mWebView.loadUrl(stringBuilder.toString());
                        }
                    }
                });
            }
        });
        // Starts the share; the result arrives later through afterShare above.
        mUmShareHelper.share(type, title, desc, url, imgUrl);
    }

    /**
     * js通知app 埋点
     *
     * @param eventId
     */
    @JavascriptInterface
    public void sendEvent(String eventId) {
        // Forwards the page's event id to Umeng analytics under the application context.
        UmengAnalysisUtil.onEvent(mContext.getApplicationContext(), eventId);
    }

    @JavascriptInterface
    public void shareButton(final String showShare) {
        mContext.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                // Acts only in an AdvertiseDetailActivity; exactly "true" shows the button, and
                // any other value hides it.
                if(mContext instanceof AdvertiseDetailActivity){
                    ((AdvertiseDetailActivity) mContext).showShareButton(TextUtils.equals(showShare,"true"));
                }
            }
        });
    }

    @JavascriptInterface
    public void saveImg(String parameter){
        // The string's bytes in the platform default charset are passed on as they are; no
        // decoding happens here. The host must be an AdvertiseDetailActivity.
        final byte[] mBitmapArray = parameter.getBytes();
        mContext.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                ((AdvertiseDetailActivity)mContext).mSaveShareListener.saveSuccess(mBitmapArray);
                // Requests storage write permission with request code 200; shareImg uses 201.
                EasyPermissions.requestPermissions(mContext,200,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        });
    }

    @JavascriptInterface
    public void shareImg(String parameter){
        // Same byte conversion as saveImg; the host must be an AdvertiseDetailActivity.
        final byte[] mBitmapArray = parameter.getBytes();
        mContext.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                ((AdvertiseDetailActivity)mContext).mSaveShareListener.shareSuccess(mBitmapArray);
                // Requests storage write permission with request code 201, apart from saveImg's
                // 200.
                EasyPermissions.requestPermissions(mContext,201,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        });

    }

}
