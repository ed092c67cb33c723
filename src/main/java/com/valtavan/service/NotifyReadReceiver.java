/*
 * Calls ReadNotifyListener.onNotifyRead when a broadcast with action ACTION_NOTIFTY_READED
 * arrives; other actions and a null listener do nothing. The listener comes through the
 * constructor, so this receiver is registered in code rather than in the manifest.
 */
package com.valtavan.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotifyReadReceiver extends BroadcastReceiver {

    public static final String ACTION_NOTIFTY_READED = "com.louxun.brokerNew.notify_readed";
    private ReadNotifyListener listener;

    public NotifyReadReceiver(ReadNotifyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_NOTIFTY_READED)) {
            if (listener != null) {
                listener.onNotifyRead();
            }
        }
    }

    public interface ReadNotifyListener {
        public void onNotifyRead();
    }
}
