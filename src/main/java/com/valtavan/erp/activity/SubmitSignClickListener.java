/*
 * Forwards a click on the submit button to SignActivity.submitSign, which reads the text and
 * starts the request. It holds the activity for as long as the button keeps the listener.
 */
package com.valtavan.erp.activity;

import android.view.View;

/**
 * Click handler that submits the sign form.
 */
class SubmitSignClickListener implements View.OnClickListener {
    final SignActivity signActivity;

    SubmitSignClickListener(SignActivity signActivity) {
        this.signActivity = signActivity;

    }

    public void onClick(View view) {
        signActivity.submitSign();
    }
}
