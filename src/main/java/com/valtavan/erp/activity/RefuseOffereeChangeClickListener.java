/*
 * Shows a confirmation dialog when the bound view in NoAuditOffereeActivity is clicked. The
 * confirm button goes to RefuseOffereeConfirmListener and the cancel button to
 * RefuseOffereeCancelListener; each gets this instance so it can reach the activity.
 */
package com.valtavan.erp.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;

class RefuseOffereeChangeClickListener implements View.OnClickListener {
    final NoAuditOffereeActivity activity;

    RefuseOffereeChangeClickListener(NoAuditOffereeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("驳回改接盘人");
        // A new dialog and new listeners are built on every click.
        builder.setPositiveButton("确认", new RefuseOffereeConfirmListener(RefuseOffereeChangeClickListener.this));
        builder.setNegativeButton("取消", new RefuseOffereeCancelListener(RefuseOffereeChangeClickListener.this));
        builder.show();
    }
}
