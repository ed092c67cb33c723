package com.valtavan.xinpantong.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 网页控件；页面出错时的重试交给 OnErrorViewClickListener
 */
public class ProgressWebView extends WebView {

    public interface OnErrorViewClickListener {
        void onErrorViewClick();
    }

    private OnErrorViewClickListener onErrorViewClickListener;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnErrorViewClickListener(OnErrorViewClickListener listener) {
        onErrorViewClickListener = listener;
    }
}
