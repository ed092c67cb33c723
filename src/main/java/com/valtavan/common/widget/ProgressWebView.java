/*
 * Adds a horizontal ProgressBar as a child of the WebView, 3dp tall along its top, and installs a
 * WebChromeClient that feeds it the page's load progress. The bar hides at 100 and reappears when
 * a later load reports less. Setting another WebChromeClient on this view replaces this one, and
 * the bar then stops updating.
 */
package com.valtavan.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.louxun.brokerNew.R;
import com.valtavan.common.util.DisplayUtil;

/**
 * WebView with a thin progress bar along its top edge while a page loads.
 */
public class ProgressWebView extends WebView {
    private ProgressBar progressbar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // WebView's LayoutParams take width, height, x and y; x and y of 0 pin the bar to the
        // top-left corner.
        progressbar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 3), 0, 0));
        progressbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_web_bar));
        addView(progressbar);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    // Brings the bar back when a new load starts after an earlier one finished.
                    if (progressbar.getVisibility() == View.GONE) {
                        progressbar.setVisibility(View.VISIBLE);
                    }
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
