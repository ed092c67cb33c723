/*
 * Runs resetPlayView on the activity reached through the ComplainPlayCompleteListener it was built
 * with.
 */
package com.valtavan.erp.activity;

class ResetPlayViewRunnable implements Runnable {
    final ComplainPlayCompleteListener outer;

    ResetPlayViewRunnable(ComplainPlayCompleteListener listener) {
        this.outer = listener;
    }

    public void run() {
        outer.activity.resetPlayView();
    }
}
