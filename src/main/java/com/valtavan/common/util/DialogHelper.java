/*
 * Shows prompt dialogs and builds a delayed loading dialog. The two room-number prompts build
 * AlertDialogs with fixed Chinese button captions, make them non-cancelable and show them right
 * away. showConfirmCancelDialog fills a custom layout, wraps the caller's listeners so the dialog
 * closes after each callback, shows it and returns it. creatRequestDialog returns an unshown
 * loading dialog whose content stays invisible for its first second.
 */
package com.valtavan.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.louxun.brokerNew.R;

public class DialogHelper {

	/**
	 * 显示确认取消的dialog
	 */
	public static void showRoomNumberYiFangPan(Context context, String title, String content, DialogInterface.OnClickListener confirmLintener, DialogInterface.OnClickListener cancelLintener) {
		Dialog alertDialog = new AlertDialog.Builder(context).setTitle(title).setMessage(content).setPositiveButton("查看", confirmLintener)
				.setNegativeButton("取消", cancelLintener).setCancelable(false).create();
		alertDialog.show();
	}

	public static void showRoomNumberWuXiaoPan(Context context, String title, String content, DialogInterface.OnClickListener confirmLintener, DialogInterface.OnClickListener cancelLintener) {
		Dialog alertDialog = new AlertDialog.Builder(context).setTitle(title).setMessage(content).setPositiveButton("是", confirmLintener)
				.setNegativeButton("否", cancelLintener).setCancelable(false).create();
		alertDialog.show();
	}

	public static Dialog showConfirmCancelDialog(Context context, String title, String content, String confirmText, String cancelText,
												 final View.OnClickListener confirmListener, final View.OnClickListener cancelListener) {
		final Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.common_confirm_cancel_layout);
		View root = dialog.getWindow().getDecorView();

		TextView tvTitle = ((TextView) root.findViewById(R.id.tvTitle));
		TextView tvContent = ((TextView) root.findViewById(R.id.tvContent));
		TextView tvCancel = ((TextView) root.findViewById(R.id.tvCancel));
		TextView tvConfirm = ((TextView) root.findViewById(R.id.tvConfirm));
		tvTitle.setText(title);
		tvContent.setText(content);
		tvCancel.setText(cancelText);
		tvConfirm.setText(confirmText);
		// A null cancelListener hides the cancel button entirely. confirmListener is always called
		// when confirm is tapped, so it must not be null.
		if (cancelListener != null) {
			tvCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The caller's callback runs before dialog.cancel(), so any cancel handling
					// attached to the dialog fires afterwards.
					cancelListener.onClick(v);
					dialog.cancel();
				}
			});
		} else {
			tvCancel.setVisibility(View.GONE);
		}
		tvConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				confirmListener.onClick(v);
				dialog.cancel();
			}
		});
		dialog.show();
		return dialog;
	}

	public static Dialog creatRequestDialog(Context context, String msg) {
		Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.common_dialog_layout);
		final View view = dialog.getWindow().getDecorView();
		// The content stays invisible for 1000 ms. A request that finishes and dismisses the
		// dialog within that time never shows it on screen.
		view.setVisibility(View.INVISIBLE);
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				view.setVisibility(View.VISIBLE);
			}
		}, 1000);
		Window window = dialog.getWindow();

		WindowManager.LayoutParams lp = window.getAttributes();

		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		lp.width = (int) (0.65 * dm.widthPixels);

		TextView titleTxtv = (TextView) dialog.findViewById(R.id.tvLoad);
		if (msg != null && msg.length() != 0)
			titleTxtv.setText(msg);
		else
			titleTxtv.setText(com.edmodo.cropper.R.string.app_name);
		return dialog;

	}
}
