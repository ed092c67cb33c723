/*
 * Resets AddComplainActivity's playback view when audio playback completes.
 */
package com.valtavan.erp.activity;

import com.valtavan.musicplayer.PlayCompleteReceiver;

class ComplainPlayCompleteListener implements PlayCompleteReceiver.PlayCompleteListener {
    final AddComplainActivity activity;

    ComplainPlayCompleteListener(AddComplainActivity activity) {
        this.activity = activity;
    }

    public void onCompletion() {
        // The reset is posted to the UI thread so view changes run there whichever thread reports
        // completion.
        activity.runOnUiThread(new ResetPlayViewRunnable(this));
    }
}
