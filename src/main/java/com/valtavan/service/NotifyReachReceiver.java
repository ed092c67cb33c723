/*
 * Forwards broadcasts whose action equals ACTION_NOTIFTY_REACHED to the listener passed in at
 * construction, and ignores any other action or a null listener. It has no no-argument
 * constructor, so it must be registered at runtime.
 */
package com.valtavan.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotifyReachReceiver extends BroadcastReceiver {

	public static final String ACTION_NOTIFTY_REACHED = "com.louxun.brokerNew.notify_reached";
	private NotifyReachListener listener;

	public NotifyReachReceiver(NotifyReachListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(ACTION_NOTIFTY_REACHED)) {
			if (listener != null) {
				listener.onNotifyReach();
			}
		}
	}

	public interface NotifyReachListener {
		public void onNotifyReach();
	}
}
