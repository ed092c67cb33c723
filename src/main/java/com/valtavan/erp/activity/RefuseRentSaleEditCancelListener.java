/*
 * Cancel handler for the dialog built by RefuseRentSaleEditClickListener; the click does nothing,
 * so the dialog only closes.
 */
package com.valtavan.erp.activity;

import android.content.DialogInterface;

class RefuseRentSaleEditCancelListener implements DialogInterface.OnClickListener {
    final RefuseRentSaleEditClickListener parent;

    RefuseRentSaleEditCancelListener(RefuseRentSaleEditClickListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
