/*
 * Offeree change approval page. It only connects the agree and refuse buttons to their listener
 * classes; the rest comes from NoAuditActivity.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;

import com.louxun.brokerNew.R;

/**
 * 待办审批：改接盘人，同意提交 RELEASE，驳回提交 REJECTED
 */
public class NoAuditOffereeActivity extends NoAuditActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_agree).setOnClickListener(new AgreeOffereeChangeClickListener(this));
        findViewById(R.id.btn_refuse).setOnClickListener(new RefuseOffereeChangeClickListener(this));
    }
}
