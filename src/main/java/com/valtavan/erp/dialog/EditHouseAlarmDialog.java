/*
 * Shows a one-button dialog whose message, given as one string, fills a description line and an
 * alarm-time line, and whose OK button only dismisses it. The message is stored by setAlarmMsg and
 * read only in onStart, after onCreate has found the text views, so it must be set before the
 * dialog is shown.
 */
package com.valtavan.erp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.louxun.brokerNew.R;

public class EditHouseAlarmDialog extends Dialog {
    private TextView descText;
    private TextView alarmTimeText;
    private Context mContext;
    private String alarmMsg;

    /**
     * The value takes effect at the next onStart, so changing it while the dialog is already
     * showing does not refresh the text.
     */
    public void setAlarmMsg(String alarmMsg) {
        this.alarmMsg = alarmMsg;
    }

    public EditHouseAlarmDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_restrict_edit_house);
        descText = (TextView) findViewById(R.id.tvDesc);
        alarmTimeText = (TextView) findViewById(R.id.tv_alarm);
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A null or empty message leaves the layout's own text. Without a newline only the
        // description is set.
        if (!TextUtils.isEmpty(alarmMsg)) {
            // first line is the description, second line the alarm time
            String[] msgs = alarmMsg.split("\n", -1);
            descText.setText(msgs[0]);
            if (msgs.length > 1) {
                alarmTimeText.setText(msgs[1]);
            }
        }
    }
}
