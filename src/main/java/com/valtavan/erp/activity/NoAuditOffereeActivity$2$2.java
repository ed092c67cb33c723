package com.valtavan.erp.activity;

import android.content.DialogInterface;

import fastdex.runtime.antilazyload.AntilazyLoad;

class NoAuditOffereeActivity$2$2 implements DialogInterface.OnClickListener {
    final NoAuditOffereeActivity$2 parent;

    NoAuditOffereeActivity$2$2(NoAuditOffereeActivity$2 parent) {
        this.parent = parent;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.str);
        }
    }
    
    /**
     * Cancel leaves applyStatus as it is and starts no task. AlertDialog dismisses itself after
     * any button click.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
