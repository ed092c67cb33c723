package com.valtavan.erp.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import fastdex.runtime.antilazyload.AntilazyLoad;

@NBSInstrumented
class NoAuditOffereeActivity$1 implements View.OnClickListener {
    final NoAuditOffereeActivity activity;

    NoAuditOffereeActivity$1(NoAuditOffereeActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.str);
        }
    }
    
    /**
     * Asks for confirmation before approving the offeree change. Only the positive button sets
     * "RELEASE" and sends the request.
     */
    @Override
    public void onClick(View view) {
        // The enter and exit calls bracket this click for the NetworkBench trace, so exit must
        // stay after show().
        NBSEventTraceEngine.onClickEventEnter(view, this);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("同意改接盘人");
        builder.setPositiveButton("确认", new NoAuditOffereeActivity$1$1(NoAuditOffereeActivity$1.this));
        builder.setNegativeButton("取消", new NoAuditOffereeActivity$1$2(NoAuditOffereeActivity$1.this));
        builder.show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
