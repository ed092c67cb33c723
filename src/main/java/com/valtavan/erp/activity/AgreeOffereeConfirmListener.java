/*
 * On confirm, sets the owning activity's applyStatus to RELEASE and then starts its Operate task
 * with no arguments.
 */
package com.valtavan.erp.activity;

import android.content.DialogInterface;

class AgreeOffereeConfirmListener implements DialogInterface.OnClickListener {
    final AgreeOffereeChangeClickListener parent;

    AgreeOffereeConfirmListener(AgreeOffereeChangeClickListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Set before the task is created; the refuse path runs the same task with REJECTED, so
        // this value is the only difference between the two.
        parent.activity.applyStatus = "RELEASE";
        NoAuditOffereeActivity.Operate executor = parent.activity.new Operate(parent.activity);
        Void[] params = {};
        // Plain execute, so on API 11 and later the task joins the default serial AsyncTask queue.
        executor.execute(params);
    }
}
