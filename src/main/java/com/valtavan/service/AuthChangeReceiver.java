/*
 * Forwards a broadcast carrying ACTION_AUTH_CHANAGE to the AuthChangeListener given at
 * construction; any other action, or a null listener, is ignored.
 */
package com.valtavan.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AuthChangeReceiver extends BroadcastReceiver {

    /**
     * Senders must use this exact string, spelling included, because onReceive compares it with
     * equals.
     */
    public static final String ACTION_AUTH_CHANAGE = "com.louxun.brokerNew.authChange";
    private AuthChangeListener listener;

    public AuthChangeReceiver(AuthChangeListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_AUTH_CHANAGE)) {
            if(listener != null){
                listener.onAuthChanged();
            }
        }
    }

    public interface AuthChangeListener {
        void onAuthChanged();
    }
}
