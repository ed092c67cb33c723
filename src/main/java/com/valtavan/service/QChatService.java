/*
 * Short-lived service that connects the RongIM client with the rcToken from the stored login data
 * and then stops itself. With no login data, no QChat account or an empty token, it stops at once.
 * Otherwise each connect callback (success, error or bad token) calls stopSelf, so the service
 * lasts for one connect attempt only.
 */
package com.valtavan.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.valtavan.common.util.MyLogger;
import com.valtavan.im.util.LogUtil;
import com.valtavan.im.util.RongCloudEvent;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.util.PortUtil;

import io.rong.imlib.RongIMClient;

public class QChatService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		MyLogger.getLogger().d("QChatService start !!!");
		ModelWrapper.LoginAllData allData = PortUtil.getLoginAllData();
		if (allData == null || allData.qchatAccount == null || TextUtils.isEmpty(allData.qchatAccount.rcToken)) {
			MyLogger.getLogger().d("QChatService start but not login !!!");
			stopSelf();
			return super.onStartCommand(intent, flags, startId);
		}
		String token = allData.qchatAccount.rcToken;
		try {
			RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
				/**
				 * 连接融云成功
				 */
				@Override
				public void onSuccess(String userId) {
					LogUtil.d("------连接融云成功---------------");
					// After a successful connect, RongCloudEvent installs its remaining listeners
					// before the service stops.
					RongCloudEvent.getInstance().setOtherListener();
					stopSelf();
				}

				/**
				 * 连接融云失败
				 */
				@Override
				public void onError(RongIMClient.ErrorCode errorCode) {
					LogUtil.d("------连接融云失败---------------");
					stopSelf();
				}

				/**
				 * Token 错误
				 */
				@Override
				public void onTokenIncorrect() {
					LogUtil.d("------ 连接融云失败 token不正确! ---------------");
					stopSelf();
				}
			});
		} catch (Exception e) {
			// An exception thrown by connect itself is only printed. In that case no callback
			// calls stopSelf, so the service keeps running.
			e.printStackTrace();
		}

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		MyLogger.getLogger().d("QChatService destory !!!");
		super.onDestroy();
	}

}
