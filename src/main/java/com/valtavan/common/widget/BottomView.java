/*
 * Shows one inflated layout in an untitled dialog pinned full-width to the screen bottom.
 * showBottomView builds a new Dialog on each call unless one is already showing. dismissBottomView
 * closes the latest dialog.
 */
package com.valtavan.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A layout shown as a dialog along the bottom of the screen. The layout is inflated once, so
 * listeners set on getView() stay across shows.
 */
public class BottomView {
    private final Context context;
    private final int theme;
    private final View convertView;
    /**
     * The dialog from the latest show; null before the first show, and still set after dismissal.
     */
    private Dialog bv;

    public BottomView(Context context, int theme, int resource) {
        this.context = context;
        this.theme = theme;
        this.convertView = LayoutInflater.from(context).inflate(resource, null);
    }

    public void showBottomView(boolean canceledOnTouchOutside) {
        // A call while the dialog shows does nothing, so that call's canceledOnTouchOutside is
        // ignored.
        if (bv != null && bv.isShowing()) {
            return;
        }
        // The layout may still sit in an earlier dialog's window, and a view with a parent cannot
        // be added again.
        if (convertView.getParent() instanceof ViewGroup) {
            ((ViewGroup) convertView.getParent()).removeView(convertView);
        }
        bv = new Dialog(context, theme);
        // Requesting a window feature has to come before setContentView.
        bv.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bv.setCanceledOnTouchOutside(canceledOnTouchOutside);
        bv.setContentView(convertView);
        Window window = bv.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        bv.show();
    }

    public View getView() {
        return convertView;
    }

    public void dismissBottomView() {
        if (bv != null) {
            bv.dismiss();
        }
    }
}
