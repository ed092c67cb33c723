package com.valtavan.erp.activity;

import android.content.DialogInterface;

import fastdex.runtime.antilazyload.AntilazyLoad;

class AgreeRentSaleEditCancelListener implements DialogInterface.OnClickListener {
    final AgreeRentSaleEditClickListener parent;

    AgreeRentSaleEditCancelListener(AgreeRentSaleEditClickListener parent) {
        this.parent = parent;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.str);
        }
    }
    
    /**
     * Cancel keeps the typed prices in place and submits nothing. The dialog dismisses itself.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
