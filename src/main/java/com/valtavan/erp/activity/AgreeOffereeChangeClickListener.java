/*
 * Shows a confirmation dialog when the bound view in NoAuditOffereeActivity is clicked. The
 * confirm button goes to AgreeOffereeConfirmListener and the cancel button to
 * AgreeOffereeCancelListener; both get this instance so they can reach the activity through its
 * activity field.
 */
package com.valtavan.erp.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;

class AgreeOffereeChangeClickListener implements View.OnClickListener {
    final NoAuditOffereeActivity activity;

    AgreeOffereeChangeClickListener(NoAuditOffereeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("同意改接盘人");
        // Each click builds a new dialog with new listeners, so nothing carries over from an
        // earlier click.
        builder.setPositiveButton("确认", new AgreeOffereeConfirmListener(AgreeOffereeChangeClickListener.this));
        builder.setNegativeButton("取消", new AgreeOffereeCancelListener(AgreeOffereeChangeClickListener.this));
        builder.show();
    }
}
