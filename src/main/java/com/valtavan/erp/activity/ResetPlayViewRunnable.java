package com.valtavan.erp.activity;

import fastdex.runtime.antilazyload.AntilazyLoad;

class ResetPlayViewRunnable implements Runnable {
    final ComplainPlayCompleteListener outer;

    ResetPlayViewRunnable(ComplainPlayCompleteListener listener) {
        this.outer = listener;
        // Boolean.FALSE unboxes to false, so this print never runs.
        if (Boolean.FALSE) System.out.println(AntilazyLoad.str);
    }

    public void run() {
        outer.activity.resetPlayView();
    }
}
