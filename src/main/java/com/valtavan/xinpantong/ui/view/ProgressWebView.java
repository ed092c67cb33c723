/*
 * Lays a thin horizontal progress bar and a full-size error cover over a WebView as child views,
 * both placed at the top-left corner. The overridden setWebChromeClient and setWebViewClient
 * install wrappers that update these two views and then pass each call on to the caller's client.
 * Progress below 100 shows the bar, and 100 hides it. A load error shows the cover; a tap on the
 * cover hides it and calls the registered listener.
 */
package com.valtavan.xinpantong.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 网页控件：顶部显示加载进度；页面加载出错时盖上出错提示，点击交给 OnErrorViewClickListener 重试
 */
public class ProgressWebView extends WebView {

    public interface OnErrorViewClickListener {
        void onErrorViewClick();
    }

    private final ProgressBar progressBar;
    private final TextView errorView;
    private OnErrorViewClickListener onErrorViewClickListener;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The height is 3 density-independent pixels converted to pixels, e.g. 6 px at a density
        // of 2.0, and the int cast truncates.
        addView(progressBar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density), 0, 0));
        errorView = new TextView(context);
        errorView.setText("页面加载失败，点击重试");
        errorView.setGravity(Gravity.CENTER);
        // Opaque white, so the failed page underneath does not show through.
        errorView.setBackgroundColor(0xffffffff);
        errorView.setVisibility(GONE);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cover is hidden before the listener runs, so a tap with no listener set
                // still clears it.
                errorView.setVisibility(GONE);
                if (onErrorViewClickListener != null) {
                    onErrorViewClickListener.onErrorViewClick();
                }
            }
        });
        // It is added after the progress bar, so it draws above the bar and covers the whole view.
        addView(errorView, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
    }

    public void setOnErrorViewClickListener(OnErrorViewClickListener listener) {
        onErrorViewClickListener = listener;
    }

    @Override
    public void setWebChromeClient(final WebChromeClient client) {
        // Only the two callbacks overridden here reach the caller's client; its other
        // WebChromeClient methods are not called.
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? VISIBLE : GONE);
                client.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                client.onReceivedTitle(view, title);
            }
        });
    }

    @Override
    public void setWebViewClient(final WebViewClient client) {
        // Only these four callbacks are forwarded; shouldOverrideUrlLoading returns the caller's
        // answer unchanged.
        super.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return client.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                client.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                client.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The cover stays visible through later loads until it is tapped, since nothing in
                // this class hides it on page start or finish.
                errorView.setVisibility(VISIBLE);
                client.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }
}
