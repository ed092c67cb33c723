/*
 * Shows a confirmation dialog when the bound view in NoAuditRentSale is clicked. The confirm
 * button goes to AgreeRentSaleEditConfirmListener and the cancel button to
 * AgreeRentSaleEditCancelListener; both get this instance and reach the activity through its
 * activity field.
 */
package com.valtavan.erp.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;

class AgreeRentSaleEditClickListener implements View.OnClickListener {
    final NoAuditRentSale activity;

    AgreeRentSaleEditClickListener(NoAuditRentSale activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("同意修改盘源信息");
        // A new dialog and new listeners are built on every click.
        builder.setPositiveButton("确认", new AgreeRentSaleEditConfirmListener(AgreeRentSaleEditClickListener.this));
        builder.setNegativeButton("取消", new AgreeRentSaleEditCancelListener(AgreeRentSaleEditClickListener.this));
        builder.show();
    }
}
