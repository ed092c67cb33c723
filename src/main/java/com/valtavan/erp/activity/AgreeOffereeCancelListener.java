/*
 * Cancel handler for the dialog built by AgreeOffereeChangeClickListener; its click does no work,
 * so the dialog just closes and nothing is sent.
 */
package com.valtavan.erp.activity;

import android.content.DialogInterface;

class AgreeOffereeCancelListener implements DialogInterface.OnClickListener {
    final AgreeOffereeChangeClickListener parent;

    AgreeOffereeCancelListener(AgreeOffereeChangeClickListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
