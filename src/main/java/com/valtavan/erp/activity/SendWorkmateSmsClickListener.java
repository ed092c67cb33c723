package com.valtavan.erp.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SendWorkmateSmsClickListener implements View.OnClickListener {
    final WorkmateDetailActivity workmateDetailActivity;

    SendWorkmateSmsClickListener(WorkmateDetailActivity workmateDetailActivity) {
        this.workmateDetailActivity = workmateDetailActivity;

    }

    /**
     * Opens an SMS composer addressed to the workmate's cell, with an empty body. Nothing happens
     * when personalBean is null.
     */
    public void onClick(View view) {
        if (workmateDetailActivity.personalBean != null) {
            Uri uri = Uri.parse("smsto:" + workmateDetailActivity.personalBean.getCell());
            Intent intent = new Intent("android.intent.action.SENDTO", uri);
            intent.putExtra("sms_body", "");
            workmateDetailActivity.startActivity(intent);
        }
    }
}
