/*
 * Image-audit approval page that wires both buttons to a Decide listener holding the status that
 * button submits.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;
import android.view.View;

import com.louxun.brokerNew.R;

/**
 * 待办审批：审图，同意提交 RELEASE，驳回提交 REJECTED
 */
public class NoAuditImage extends NoAuditActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_agree).setOnClickListener(new Decide("RELEASE"));
        findViewById(R.id.btn_refuse).setOnClickListener(new Decide("REJECTED"));
    }

    class Decide implements View.OnClickListener {
        final String status;

        Decide(String status) {
            this.status = status;
        }

        @Override
        public void onClick(View v) {
            // Sets the shared status before starting a new Operate, because the task reads
            // applyStatus in doInBackground. Each tap starts a separate task.
            applyStatus = status;
            new Operate(NoAuditImage.this).execute();
        }
    }
}
