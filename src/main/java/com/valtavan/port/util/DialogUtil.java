/*
 * Builds a custom-styled dialog for TIP_DIALOG, wires its OK button to dismiss it, shows it and
 * returns it; any other type returns null without showing anything.
 */
package com.valtavan.port.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.louxun.brokerNew.R;

public class DialogUtil {

	public static final int TIP_DIALOG=0x81;

	public static Dialog createDialog(final Context context, int dialogType){
		Dialog dialog=null;
		switch (dialogType) {
		case TIP_DIALOG:
			dialog=new Dialog(context, R.style.custom_dialog);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setContentView(R.layout.dialog_fabu_rule);
			final Dialog tipDialog=dialog;
			((Button) dialog.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					tipDialog.dismiss();
				}
			});
			// The dialog is freshly created, so this check always passes.
			if(!dialog.isShowing()){
				dialog.show();
			}
			break;
		}
		return dialog;
	}
}
