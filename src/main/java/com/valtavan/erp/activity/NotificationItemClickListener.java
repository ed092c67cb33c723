/*
 * Turns a click on a notification list row into navigation: the adapter's item at the clicked
 * position is taken as a NotificationBean and asked to start its own target from
 * SystemNotificationActivity.
 */
package com.valtavan.erp.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valtavan.erp.model.NotificationBean;

/**
 * Item click handler that opens whatever the clicked notification points to.
 */
class NotificationItemClickListener implements AdapterView.OnItemClickListener {
    final SystemNotificationActivity systemNotificationActivity;

    NotificationItemClickListener(SystemNotificationActivity systemNotificationActivity) {
        this.systemNotificationActivity = systemNotificationActivity;

    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The cast assumes the adapter holds only NotificationBean items; the row id l is not
        // used.
        NotificationBean notificationBean = (NotificationBean)adapterView.getItemAtPosition(i);
        notificationBean.skipToActivity(systemNotificationActivity);
    }
}
