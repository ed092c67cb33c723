package com.valtavan.erp.activity;

import fastdex.runtime.antilazyload.AntilazyLoad;

class AddComplainActivity$1$1 implements Runnable {
    final AddComplainActivity$1 outer;

    AddComplainActivity$1$1(AddComplainActivity$1 listener) {
        this.outer = listener;
        // Boolean.FALSE unboxes to false, so this print never runs.
        if (Boolean.FALSE) System.out.println(AntilazyLoad.str);
    }

    public void run() {
        outer.activity.resetPlayView();
    }
}
