package com.valtavan.erp.activity;

import com.valtavan.musicplayer.PlayCompleteReceiver;

import fastdex.runtime.antilazyload.AntilazyLoad;

class ComplainPlayCompleteListener implements PlayCompleteReceiver.PlayCompleteListener {
    final AddComplainActivity activity;

    ComplainPlayCompleteListener(AddComplainActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) System.out.println(AntilazyLoad.str);
    }

    /**
     * runOnUiThread runs resetPlayView at once if already on the UI thread, otherwise posts it
     * there, so view updates stay on that thread.
     */
    public void onCompletion() {
        activity.runOnUiThread(new ResetPlayViewRunnable(this));
    }
}
