/*
 * Forwards a broadcast carrying ACTION_APP_EXIT to the AppExitListener given at construction;
 * other actions and a null listener are ignored.
 */
package com.valtavan.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppExitReceiver extends BroadcastReceiver {

    /**
     * Senders must use this exact action string, because onReceive compares it with equals.
     */
    public static final String ACTION_APP_EXIT = "com.louxun.brokerNew.appExit";
    private AppExitListener listener;

    public AppExitReceiver(AppExitListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_APP_EXIT)) {
            if(listener != null){
                listener.onAppExit();
            }
        }
    }

    public interface AppExitListener {
        void onAppExit();
    }
}
