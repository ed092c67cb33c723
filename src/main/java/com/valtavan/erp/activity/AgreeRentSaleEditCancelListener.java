/*
 * Cancel handler for the dialog built by AgreeRentSaleEditClickListener; the click does nothing,
 * so the dialog only closes.
 */
package com.valtavan.erp.activity;

import android.content.DialogInterface;

class AgreeRentSaleEditCancelListener implements DialogInterface.OnClickListener {
    final AgreeRentSaleEditClickListener parent;

    AgreeRentSaleEditCancelListener(AgreeRentSaleEditClickListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
