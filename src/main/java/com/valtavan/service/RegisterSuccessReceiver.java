/*
 * Notifies RegisterSuccessListener when a broadcast with action ACTION_REGISTER_SUCCESS arrives,
 * and ignores other actions and a null listener. The constructor takes the listener, so it is
 * registered at runtime.
 */
package com.valtavan.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RegisterSuccessReceiver extends BroadcastReceiver {

	public static final String ACTION_REGISTER_SUCCESS = "com.louxun.brokerNew.RegisterSuccess";
	private RegisterSuccessListener listener;

	public RegisterSuccessReceiver(RegisterSuccessListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(ACTION_REGISTER_SUCCESS)) {
			if (listener != null) {
				listener.onRegisterSuccess();
			}
		}
	}

	public interface RegisterSuccessListener {
		public void onRegisterSuccess();
	}
}
