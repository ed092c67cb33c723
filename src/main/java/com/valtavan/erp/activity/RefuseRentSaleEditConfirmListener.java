/*
 * On confirm, sets the activity's applyStatus to REJECTED and starts its Operate task with no
 * arguments.
 */
package com.valtavan.erp.activity;

import android.content.DialogInterface;

class RefuseRentSaleEditConfirmListener implements DialogInterface.OnClickListener {
    final RefuseRentSaleEditClickListener parent;

    RefuseRentSaleEditConfirmListener(RefuseRentSaleEditClickListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Unlike the agree path, the price inputs are neither read nor validated before the task
        // starts.
        parent.activity.applyStatus = "REJECTED";
        NoAuditRentSale.Operate executor = parent.activity.new Operate(parent.activity);
        Void[] params = {};
        executor.execute(params);
    }
}
