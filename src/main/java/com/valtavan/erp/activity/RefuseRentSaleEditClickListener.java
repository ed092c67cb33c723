/*
 * Shows a confirmation dialog when the bound view in NoAuditRentSale is clicked. The confirm
 * button goes to RefuseRentSaleEditConfirmListener and the cancel button to
 * RefuseRentSaleEditCancelListener; both get this instance and reach the activity through it.
 */
package com.valtavan.erp.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;

class RefuseRentSaleEditClickListener implements View.OnClickListener {
    final NoAuditRentSale activity;

    RefuseRentSaleEditClickListener(NoAuditRentSale activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("驳回修改盘源信息");
        // A new dialog and new listeners are built on every click.
        builder.setPositiveButton("确认", new RefuseRentSaleEditConfirmListener(RefuseRentSaleEditClickListener.this));
        builder.setNegativeButton("取消", new RefuseRentSaleEditCancelListener(RefuseRentSaleEditClickListener.this));
        builder.show();
    }
}
