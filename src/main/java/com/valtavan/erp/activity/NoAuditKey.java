/*
 * Key-holder change approval page. It only connects the agree and refuse buttons to their listener
 * classes and inherits everything else from NoAuditActivity.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;

import com.louxun.brokerNew.R;

/**
 * 待办审批：改钥匙人，同意提交 RELEASE，驳回提交 REJECTED
 */
public class NoAuditKey extends NoAuditActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_agree).setOnClickListener(new AgreeKeyChangeClickListener(this));
        findViewById(R.id.btn_refuse).setOnClickListener(new RefuseKeyChangeClickListener(this));
    }
}
