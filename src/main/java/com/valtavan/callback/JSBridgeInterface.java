/*
 * Bridges page scripts in a WebView to native editing screens. The page calls openWin with a
 * window id, a content string and a callback name. The method picks the screen by id and passes
 * content and callback as intent extras. The WebView's context is cast to Activity, so the view
 * must be hosted by one.
 */
package com.valtavan.callback;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.valtavan.common.util.SystemUtil;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.erp.activity.EditDistrictInfoActivity;
import com.valtavan.erp.activity.HouseEditDescActivity;
import com.valtavan.erp.activity.ModifyLoanActivity;
import com.valtavan.port.model.ModelWrapper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Js-Android 交互接口
 */
public class JSBridgeInterface {

    /**
     * Source of the hosting Activity and of the thread that UI work is posted to.
     */
    private WebView mWebView;

    public JSBridgeInterface(WebView webView) {
        mWebView = webView;
    }

    /**
     * Unknown window ids fall through every branch and do nothing, with no reply to the page.
     * Example: "HOUSE_DESC" opens the description editor with extras content and callBack.
     */
    @JavascriptInterface
    public void openWin(final String windId, final String content,final String callBack) {
        if(TextUtils.equals("TAXATION",windId)){
            // JavascriptInterface calls arrive off the main thread, so starting the activity is
            // posted to the view's thread.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // Gson returns null for null or empty JSON, which the null check below covers.
                    ModelWrapper.TaxItem taxItem = new Gson().fromJson(content, ModelWrapper.TaxItem.class);
                    // propertyType, id and saveType must all be non-empty; otherwise a toast
                    // reports bad parameters and no screen opens.
                    if (taxItem != null&& !TextUtils.isEmpty(taxItem.propertyType)&& !TextUtils.isEmpty(taxItem.id)&&!TextUtils.isEmpty(taxItem.saveType)) {
                        SystemUtil.goToShareHouseTaxCalc((Activity) mWebView.getContext(),callBack, taxItem);
                    } else {
                        ToastHelper.ToastLg("传递参数出错!!!", mWebView.getContext().getApplicationContext());
                    }
                }
            });
        }else if(TextUtils.equals("HOUSE_DESC",windId)){
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    Map<String, Serializable> map = new HashMap<>();
                    map.put("content",content);
                    map.put("callBack",callBack);
                    SystemUtil.gotoActivity((Activity) mWebView.getContext(), HouseEditDescActivity.class, false, map);
                }
            });
        }else if(TextUtils.equals("GARDEN_DETAIL",windId)){
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    Map<String, Serializable> map = new HashMap<>();
                    // This screen reads its content under the key info; the loan screen below uses
                    // model.
                    map.put("info",content);
                    map.put("callBack",callBack);
                    SystemUtil.gotoActivity((Activity) mWebView.getContext(), EditDistrictInfoActivity.class, false, map);
                }
            });
        }else if(TextUtils.equals("HOUSE_LOAN",windId)){
            Map<String, Serializable> map = new HashMap<>();
            map.put("model",content);
            map.put("callBack",callBack);
            SystemUtil.gotoActivity((Activity) mWebView.getContext(), ModifyLoanActivity.class, false, map);
        }
    }

}
