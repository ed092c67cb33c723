/*
 * Calls WithdrawSuccessListener.onWithdrawSuccess when a broadcast with action
 * ACTION_WITHDRAW_SUCCESS arrives; other actions and a null listener are ignored. The listener is
 * a constructor argument, so registration happens in code.
 */
package com.valtavan.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WithdrawSuccessReceiver extends BroadcastReceiver {

	public static final String ACTION_WITHDRAW_SUCCESS = "com.louxun.brokerNew.withdraw_sucess";
	private WithdrawSuccessListener listener;

	public WithdrawSuccessReceiver(WithdrawSuccessListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(ACTION_WITHDRAW_SUCCESS)) {
			if (listener != null) {
				listener.onWithdrawSuccess();
			}
		}
	}

	public interface WithdrawSuccessListener {
		public void onWithdrawSuccess();
	}
}
