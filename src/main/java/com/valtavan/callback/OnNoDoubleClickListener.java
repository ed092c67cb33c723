/*
 * Throttles clicks: a click reaches onNoDoubleClick only if more than the interval has passed
 * since the last forwarded click.
 */
package com.valtavan.callback;

import android.view.View;

/**
 * 防止连续点击的单击监听器（防手抖）
 */
public abstract class OnNoDoubleClickListener implements View.OnClickListener {

    private long mLastClickTime = 0;

    /**
     * 两次点击按钮之间的点击间隔不能少于1000毫秒
     */
    private int mThrottleFirstTime = 1000;

    public OnNoDoubleClickListener() {

    }

    public OnNoDoubleClickListener(int throttleFirstTime) {
        mThrottleFirstTime = throttleFirstTime;
    }

    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - mLastClickTime;
        // Strictly greater, and dropped clicks do not move the timer. With 1000 ms and a forwarded
        // click at 5000, a click at 6000 is dropped and one at 6001 passes.
        if (timeD > mThrottleFirstTime) {
            mLastClickTime = currentTime;
            onNoDoubleClick(view);
        }
    }

    public abstract void onNoDoubleClick(View view);
}
