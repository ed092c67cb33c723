/*
 * On confirm, sets the owning activity's applyStatus to REJECTED and then starts its Operate task
 * with no arguments.
 */
package com.valtavan.erp.activity;

import android.content.DialogInterface;

class RefuseOffereeConfirmListener implements DialogInterface.OnClickListener {
    final RefuseOffereeChangeClickListener parent;

    RefuseOffereeConfirmListener(RefuseOffereeChangeClickListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Set before the task is created; apart from this value, the flow matches the agree path,
        // which uses RELEASE.
        parent.activity.applyStatus = "REJECTED";
        NoAuditOffereeActivity.Operate executor = parent.activity.new Operate(parent.activity);
        Void[] params = {};
        // Plain execute, so on API 11 and later the task joins the default serial AsyncTask queue.
        executor.execute(params);
    }
}
