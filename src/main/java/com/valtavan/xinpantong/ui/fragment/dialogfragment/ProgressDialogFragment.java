/*
 * A DialogFragment that shows a ProgressDialog with a message passed through newInstance.
 */
package com.valtavan.xinpantong.ui.fragment.dialogfragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * 带文字的加载对话框
 */
public class ProgressDialogFragment extends DialogFragment {

    /**
     * The message is kept in the arguments so it survives recreation. Building the fragment any
     * other way leaves getArguments null when the dialog is created.
     */
    public static ProgressDialogFragment newInstance(String msg) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        // A null message shows the dialog with no text.
        dialog.setMessage(getArguments().getString("msg"));
        return dialog;
    }
}
