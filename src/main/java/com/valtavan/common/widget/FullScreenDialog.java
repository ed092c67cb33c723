/*
 * Shows an image-verification prompt in a dialog that spans the screen width, with a close icon, a
 * code input field, an image button and a confirm button. onCreate inflates the layout and wires
 * the clicks: the close icon dismisses the dialog, and the image button and confirm button call
 * the OnListener given at construction. show() widens the window and then clicks the image button
 * itself, so the listener is asked for a fresh image each time the dialog appears. The two getters
 * let that listener put the image on the button and read the typed code.
 */
package com.valtavan.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.louxun.brokerNew.R;

public class FullScreenDialog extends Dialog {

    ImageView ivClose;
    Context mContext;
    EditText etImgVerify;
    ImageButton imgVerfiyBtn;
    Button btnOk;
    OnListener listener;

    public FullScreenDialog(Context context,OnListener listener) {
        super(context, R.style.custom_dialog_full_screen);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_img_verfiy_v4);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        etImgVerify = (EditText) findViewById(R.id.et_img_code);
        imgVerfiyBtn = (ImageButton) findViewById(R.id.btn_img_verfiy);
        btnOk = (Button) findViewById(R.id.btn_ok);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isShowing()) {
                    dismiss();
                }
            }
        });

        // Starts with an empty code field and no image; the image only arrives once the listener
        // answers the click made in show().
        etImgVerify.setText("");
        imgVerfiyBtn.setImageDrawable(null);

        imgVerfiyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, this button and the OK button do nothing.
                if(listener != null)
                    listener.onImgVerifyClick();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null)
                    listener.onBtnOkClick();
            }
        });

    }

    public interface OnListener {
        void onImgVerifyClick();
        void onBtnOkClick();
    }

    @Override
    public void show() {
        // super.show() must run first, because on the first call it triggers onCreate, which
        // assigns imgVerfiyBtn before performClick below uses it.
        super.show();
            WindowManager.LayoutParams p = getWindow().getAttributes();
            p.gravity = Gravity.CENTER;
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Removing the decor padding together with the MATCH_PARENT width lets the content
            // reach both screen edges.
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(p);
        imgVerfiyBtn.performClick();
    }

    public ImageButton getImgVerfiyBtn() {
        return imgVerfiyBtn;
    }

    public EditText getImgVerfiyEt(){
        return etImgVerify;
    }

}
