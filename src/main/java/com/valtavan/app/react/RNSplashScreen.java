/*
 * Shows and hides one shared full-screen loading dialog used as a splash screen, doing every
 * dialog operation on the given activity's UI thread. show keeps a weak reference to the activity
 * so a later hide(null) can still find a UI thread to post to. show reuses the cached dialog
 * unless it belongs to a different activity. hide only dismisses it and keeps the reference for
 * the next show.
 */
package com.valtavan.app.react;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.common.util.DialogFactory;

import java.lang.ref.WeakReference;

/**
 * 方法功能说明：以全屏加载对话框作为splash
 */
public class RNSplashScreen {
    /**
     * Weak so that remembering the last shown activity does not keep it alive; hide falls back to
     * it when called with null.
     */
    static WeakReference<Activity> mActivity = null;
    static Dialog mSplashDialog = null;

    public static void show(final Activity activity) {
        if (activity != null) {
            mActivity = new WeakReference<>(activity);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        // The dialog is rebuilt when none exists yet or the cached one is owned by
                        // another activity, so the splash always sits over the activity being
                        // shown.
                        if (mSplashDialog == null || mSplashDialog.getOwnerActivity() != activity) {
                            mSplashDialog = DialogFactory.creatFullScreenLoadingDialog(activity);
                            TextView textView = (TextView) mSplashDialog.getWindow().findViewById(R.id.tvTopTitle);
                            textView.setText("加载中...");
                        }
                        // Guard keeps repeated show calls from showing the same dialog twice.
                        if (!mSplashDialog.isShowing()) {
                            mSplashDialog.show();
                        }
                    }
                }
            });
        }
    }

    public static void hide(Activity activity) {
        // A null argument lets callers without an activity reach the one remembered by show; if
        // that activity has been collected, nothing happens.
        if (activity == null && mActivity != null) {
            activity = mActivity.get();
        }
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mSplashDialog != null && mSplashDialog.isShowing()) {
                        mSplashDialog.dismiss();
                    }
                }
            });
        }
    }
}
