package com.valtavan.erp.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import fastdex.runtime.antilazyload.AntilazyLoad;

@NBSInstrumented
class NoAuditRentSale$5 implements View.OnClickListener {
    final NoAuditRentSale activity;

    NoAuditRentSale$5(NoAuditRentSale activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.str);
        }
    }
    
    /**
     * Asks for confirmation before rejecting the listing edit. Only the positive button sets
     * "REJECTED" and runs Operate.
     */
    @Override
    public void onClick(View view) {
        // The enter and exit calls bracket this click for the NetworkBench trace, so exit must
        // stay after show().
        NBSEventTraceEngine.onClickEventEnter(view, this);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("驳回修改盘源信息");
        builder.setPositiveButton("确认", new NoAuditRentSale$5$1(NoAuditRentSale$5.this));
        builder.setNegativeButton("取消", new NoAuditRentSale$5$2(NoAuditRentSale$5.this));
        builder.show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
