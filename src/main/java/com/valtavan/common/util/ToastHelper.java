/*
 * Shows toasts with a custom background, padding and white text. The four public methods choose a
 * long or short duration and take either text or a string resource id; all of them go through one
 * private builder.
 */
package com.valtavan.common.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.louxun.brokerNew.R;

public class ToastHelper {


    /**
     * Converts the dp values to pixels for the current display density, so the spacing looks the
     * same on different screens.
     */
    private static void setPadding(Context context, View view) {
        //16 , 4  , 16 , 4
        view.setPadding(DisplayUtil.dip2px(context, 16), DisplayUtil.dip2px(context, 4), DisplayUtil.dip2px(context, 16), DisplayUtil.dip2px(context, 4));
    }

    private static void showTast(Context context, String txt, int duration) {
        // Uses the application context, so the toast does not reference the calling Activity. The
        // default view from makeText is restyled, and its text is found through
        // android.R.id.message.
        Toast toast = Toast.makeText(context.getApplicationContext(), txt, duration);
        toast.getView().setBackgroundResource(R.drawable.toast_bg);
        setPadding(context, toast.getView());
        final TextView tv = (TextView) toast.getView().findViewById(android.R.id.message);
        tv.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.white));
        toast.show();
    }

    public static void ToastLg(String txt, Context context) {
        showTast(context, txt, Toast.LENGTH_LONG);
    }

    public static void ToastLg(int txtId, Context context) {
        // getString throws Resources.NotFoundException if the id is not a string resource.
        String txt = context.getResources().getString(txtId);
        showTast(context, txt, Toast.LENGTH_LONG);
    }


    public static void ToastSht(String txt, Context context) {
        showTast(context, txt, Toast.LENGTH_SHORT);
    }

    public static void ToastSht(int txtId, Context context) {
        String txt = context.getResources().getString(txtId);
        showTast(context, txt, Toast.LENGTH_SHORT);
    }


}
