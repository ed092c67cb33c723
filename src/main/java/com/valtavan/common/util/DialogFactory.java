/*
 * Builds configured but unshown Dialog instances for loading, saving, confirmation and
 * image-source choice. All of them use R.style.dialog and a layout resource, except the
 * full-screen loader, which uses its own style. Each builder follows the same steps: set the
 * content view, set the window width to a fraction of Utils.getScreenWidth, fill the message text,
 * and attach click listeners. The caller gets the dialog back and must call show() and dismiss it
 * unless a built-in listener does so. Blank messages fall back to the app_name string from the
 * cropper library resources.
 */
package com.valtavan.common.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.louxun.brokerNew.R;

public class DialogFactory {

    /**
     * 创建加载提示dialog
     **/
    public static Dialog creatRequestDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        // Touching outside does not close the dialog, but the back key still can, because
        // setCancelable is left at its default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_layout);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        // Example: on a screen 1080 pixels wide, the width becomes 702 pixels.
        lp.width = (int) (0.65 * Utils.getScreenWidth(context));

        TextView titleTxtv = (TextView) dialog.findViewById(R.id.tvLoad);
        // A null or empty msg shows app_name instead of leaving the loading text blank.
        if (msg != null && msg.length() != 0)
            titleTxtv.setText(msg);
        else
            titleTxtv.setText(com.edmodo.cropper.R.string.app_name);
        return dialog;

    }

    /**
     * 创建保存提示dialog
     **/
    public static Dialog creatSaveDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setCanceledOnTouchOutside(false);
        // Apart from using dialog_save_layout, this builder matches creatRequestDialog and reads
        // the same tvLoad id from that layout.
        dialog.setContentView(R.layout.dialog_save_layout);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (0.65 * Utils.getScreenWidth(context));

        TextView titleTxtv = (TextView) dialog.findViewById(R.id.tvLoad);
        if (msg != null && msg.length() != 0)
            titleTxtv.setText(msg);
        else
            titleTxtv.setText(com.edmodo.cropper.R.string.app_name);
        return dialog;

    }

    /**
     * 创建确认dialog，点击确认后关闭
     **/
    public static Dialog creatConfirmDialog(Context context, String msg) {
        // The dialog is declared final so the anonymous click listener can dismiss it.
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_confirm_layout);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (0.65 * Utils.getScreenWidth(context));

        TextView titleTxtv = (TextView) dialog.findViewById(R.id.tvMessage);
        TextView tvConfirm = (TextView) dialog.findViewById(R.id.tvConfirm);
        if (msg != null && msg.length() != 0)
            titleTxtv.setText(msg);
        else
            titleTxtv.setText(com.edmodo.cropper.R.string.app_name);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;

    }

    public static Dialog creatConfirmCancelDialog(Context context, String msg, View.OnClickListener onClickListener) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_confirm_cancel_layout);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        // The wider fraction makes room for two buttons. A 1080-pixel screen gives 918 pixels.
        lp.width = (int) (0.85 * Utils.getScreenWidth(context));

        TextView titleTxtv = (TextView) dialog.findViewById(R.id.tvMessage);
        TextView tvConfirm = (TextView) dialog.findViewById(R.id.tvConfirm);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);
        if (msg != null && msg.length() != 0)
            titleTxtv.setText(msg);
        else
            titleTxtv.setText(com.edmodo.cropper.R.string.app_name);
        // Both buttons share one listener, so it must tell them apart by view id and dismiss the
        // dialog itself, since nothing here does.
        tvConfirm.setOnClickListener(onClickListener);
        tvCancel.setOnClickListener(onClickListener);

        return dialog;

    }

    public static Dialog creatConfirmCancelDialog(Context context, String msg,String cancel,String confirm, View.OnClickListener onClickListener) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_confirm_cancel_layout);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (0.85 * Utils.getScreenWidth(context));

        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        TextView tvConfirm = (TextView) dialog.findViewById(R.id.tvConfirm);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);
        // Unlike the overload above, this one has no fallback: the message and both button
        // captions are set exactly as given.
        tvMessage.setText(msg);
        tvCancel.setText(cancel);
        tvConfirm.setText(confirm);
        tvConfirm.setOnClickListener(onClickListener);
        tvCancel.setOnClickListener(onClickListener);

        return dialog;

    }

    /**
     * 取消，和同意变为无效房源的
     */
    public static Dialog creatChangeInvalidDialog(Context context, int msg, View.OnClickListener onClickListener) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_confirm_cancel_layout);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (0.85 * Utils.getScreenWidth(context));

        TextView titleTxtv = (TextView) dialog.findViewById(R.id.tvMessage);
        TextView tvConfirm = (TextView) dialog.findViewById(R.id.tvConfirm);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);
        // msg is compared with a resource id, not read as text. Only R.string.agree_change_invalid
        // selects the agree text, and every other value shows the refuse text.
        if (msg == R.string.agree_change_invalid){
            titleTxtv.setText(context.getResources().getString(R.string.agree_change_invalid));
        }else {
            titleTxtv.setText(context.getResources().getString(R.string.refuse_change_invalid));
        }

        tvConfirm.setOnClickListener(onClickListener);
        tvCancel.setOnClickListener(onClickListener);

        return dialog;

    }


    public static Dialog createChoosePicTypeDialog(Context context, View.OnClickListener onClickListener) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        // Unlike the other builders, this one can be dismissed by touching outside it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_choose_pictype);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (0.85 * Utils.getScreenWidth(context));

        // Album and camera share the caller's listener, while cancel always closes the dialog
        // itself.
        window.findViewById(R.id.llAlbum).setOnClickListener(onClickListener);
        window.findViewById(R.id.llCamera).setOnClickListener(onClickListener);
        window.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        return dialog;

    }

    /**
     * 创建全屏加载dialog
     */
    public static Dialog creatFullScreenLoadingDialog(Context context) {
        Dialog mSplashDialog = new Dialog(context, R.style.dialog_full_screen);
        mSplashDialog.setContentView(R.layout.rn_loading);
        // setCancelable(false) blocks both the back key and outside touches, so only code can
        // close this loader.
        mSplashDialog.setCancelable(false);
        return mSplashDialog;
    }

    /**
     * Callback that receives the clicked view.
     */
    public interface DialogButtonClickListener {
        void onButtonClick(View view);
    }
}
