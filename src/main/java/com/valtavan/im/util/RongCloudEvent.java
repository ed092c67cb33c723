/*
 * Receives messages and connection-state changes from the RongIM client, saves them and sender
 * profiles in local SQL stores, and announces them to the app through broadcast Intents and
 * status-bar notifications. init builds one shared instance, but the client only delivers events
 * after setOtherListener registers it. Each incoming message first has any sender profile in its
 * extra field saved, then is handled by content type. Text, image and voice messages are stored
 * and passed to handleReceiveMsg, which broadcasts the sender and a preview text and then shows a
 * notification if checkNeedNotification allows it. release only resets the static database
 * managers and does not touch the listener registration.
 */
package com.valtavan.im.util;

import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valtavan.common.util.MyLogger;
import com.valtavan.erp.model.VoipInfo;
import com.valtavan.im.db.ContactSqlManager;
import com.valtavan.im.db.ConversationSqlManager;
import com.valtavan.im.db.GroupNoticeSqlManager;
import com.valtavan.im.db.IMessageSqlManager;
import com.valtavan.im.db.ImgInfoSqlManager;
import com.valtavan.im.model.ECContacts;
import com.valtavan.im.model.IMMessage;
import com.valtavan.im.model.ImgInfo;
import com.valtavan.tinker.util.QFTinkerApplicationContext;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public final class RongCloudEvent
		implements RongIMClient.OnReceiveMessageListener,
		RongIMClient.ConnectionStatusListener {

	private static RongCloudEvent mRongCloudInstance;
	@SuppressWarnings("unused")
	private static final String TAG = RongCloudEvent.class.getSimpleName();

	/**
	 * Double-checked creation under the class lock keeps one instance even when several threads
	 * call init at once; later calls leave the first instance in place.
	 */
	public static void init(Context context) {
		if (mRongCloudInstance == null) {
			synchronized (RongCloudEvent.class) {
				if (mRongCloudInstance == null) {
					mRongCloudInstance = new RongCloudEvent(context);
				}
			}
		}
	}

	private RongCloudEvent(Context context) {
	}

	private void initDefaultListener() {
	}
	
	/**
	 * Must be called after init on the instance from getInstance; until then onReceived and
	 * onChanged receive nothing.
	 */
	public void setOtherListener() {
		RongIMClient.setOnReceiveMessageListener(this);
		RongIMClient.setConnectionStatusListener(this);
	}

	/**
	 * 获取  RongCloud 实例。
	 *
	 * @return  RongCloud。
	 */
	public static RongCloudEvent getInstance() {
		// Returns null if init has not run yet.
		return mRongCloudInstance;
	}

	@Override
	public boolean onReceived(Message message, int left) {
		MessageContent messageContent = message.getContent();
		String sender = message.getSenderUserId();
		String receiver = message.getTargetId();
		saveUserInfo(message);
		if (messageContent instanceof TextMessage) {// 文本消息
			TextMessage textMessage = (TextMessage) messageContent;
			String msgContent = textMessage.getContent();
			
			MyLogger.getLogger().d("receive message: "+msgContent+" , senderUserId:  "+sender  +", targetId: "+ receiver);
			
			try {
				IMMessage immessage = new Gson().fromJson(msgContent, IMMessage.class);
				if(immessage != null){
					if (3 == immessage.getType()) {
						VoipInfo userInfo = immessage.getUserInfo();
						if (userInfo != null) {
							try {
								userInfo.setVoipId(sender);
								ContactSqlManager.insertVoipInfo(userInfo);
							} catch (SQLException e) {
								e.printStackTrace();
							}
						}
						CCPAppManager.getContext().sendBroadcast(new Intent("com.valtavan.agent.INTENT_IM_RECIVE_USER"));
						
					}else{
						IMessageSqlManager.insertRCMessage(message, 1);
						String rcMessage = "[房源信息]";
						if (immessage.getType() == 1) {
							rcMessage = immessage.getMessage();
						}
						handleReceiveMsg(message, sender, rcMessage);
					}
				}
				
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
				if (IMessageSqlManager.insertRCMessage(message, 1) == -1) {
				}
				handleReceiveMsg(message, sender, msgContent);
			}
			
			Log.d(TAG, "onReceived-TextMessage:" + textMessage.getContent());
		} else if (messageContent instanceof ImageMessage) {// 图片消息
			// The thumbnail record is written only when the message row was inserted; the
			// broadcast and notification still follow either way.
			if (IMessageSqlManager.insertRCMessage(message, 1) != -1) {
				ImgInfo info = ImgInfoSqlManager.getInstance().getThumbImgInfo(message);
				ImgInfoSqlManager.getInstance().insertImageInfo(info);
			}
			handleReceiveMsg(message, sender, "[图片]");
		} else if (messageContent instanceof VoiceMessage) {// 语音消息
			IMessageSqlManager.insertRCMessage(message, 1);
			handleReceiveMsg(message, sender, "语音");
		} else if (messageContent instanceof RichContentMessage) {// 图文消息
			RichContentMessage richContentMessage = (RichContentMessage) messageContent;
			Log.d(TAG, "onReceived-RichContentMessage:" + richContentMessage.getContent());
		} else if (messageContent instanceof InformationNotificationMessage) { // 小灰条消息
			InformationNotificationMessage informationNotificationMessage = (InformationNotificationMessage) messageContent;
			Log.d(TAG, "onReceived-informationNotificationMessage:" + informationNotificationMessage.getMessage());
		} else if (messageContent instanceof ContactNotificationMessage) { // 联系人通知消息
			ContactNotificationMessage contactNotificationMessage = (ContactNotificationMessage) messageContent;
		} 

		// Returns true for every content type, including the types that are only logged.
		return true;
	}
	
	/**保存发送者的用户信息*/
	private void saveUserInfo(Message message) {
		String sender = message.getSenderUserId();
		MessageContent messageContent = message.getContent();
		String userInfo = null;
		if (messageContent instanceof TextMessage) {// 文本消息
			TextMessage textMessage = (TextMessage) messageContent;
			userInfo = textMessage.getExtra();
		} else if (messageContent instanceof ImageMessage) {// 图片消息
			ImageMessage imageMessage = (ImageMessage) messageContent;
			userInfo = imageMessage.getExtra();
		} else if (messageContent instanceof VoiceMessage) {// 语音消息
			VoiceMessage voiceMessage = (VoiceMessage) messageContent;
			userInfo = voiceMessage.getExtra();
		}
		if(TextUtils.isEmpty(userInfo)) return;

		try {
			IMMessage immessage = new Gson().fromJson(userInfo, IMMessage.class);
			VoipInfo voipInfo = immessage.getUserInfo();
			if(voipInfo != null){
				voipInfo.setVoipId(sender);
				ContactSqlManager.insertVoipInfo(voipInfo);
				CCPAppManager.getContext().sendBroadcast(new Intent("com.valtavan.agent.INTENT_IM_RECIVE_USER"));
			}
		} catch (Exception e) {}
	}

	/**
	 * Sends the sender id under "VoipId" and the preview under "im_content", then hands over to
	 * the notification check.
	 */
	private void handleReceiveMsg(Message message, String sender, String rcMessage) {
		Intent intent = new Intent("com.valtavan.agent.INTENT_IM_RECIVE");
		intent.putExtra("VoipId", sender);
		intent.putExtra("im_content", rcMessage);
		CCPAppManager.getContext().sendBroadcast(intent);
		showNotification(message);
	}

	/*** 展示通知栏 ***/
	private static void showNotification(Message msg) {
		// Any previous notification is cancelled first, so only the newest message is shown. The
		// body text is set only for text messages and stays empty for image and voice. The
		// nickname is passed only when the sender is a known contact.
		if (checkNeedNotification(msg)) {
			ECNotificationManager.getInstance().forceCancelNotification();
			String content = "";
			if (msg.getContent() instanceof TextMessage) {
				TextMessage tms = (TextMessage) msg.getContent();
				content = tms.getContent();
			}
			ECContacts contact = ContactSqlManager.getContact(msg.getSenderUserId());
			String nickName = ContactSqlManager.queryName(contact == null ? null : contact.getContactid());
			ECNotificationManager.getInstance().showCustomNewMessageNotification(
					CCPAppManager.getContext(), content,
					contact == null ? null : nickName, msg);
		}
	}

	/**
	 * 检查通知栏开关
	 */
	public static boolean checkNeedNotification(Message ecMessage) {
		// The checks run in order: "chat_widow" set to true blocks the notification; "push"
		// defaults to true when it has never been set; a text body equal to the fixed push string
		// always notifies; a type 3 profile message never notifies; and a body that makes parsing
		// throw still notifies.
		boolean isOnPause = QFTinkerApplicationContext.application
				.getSharedPreferences("prefs", Context.MODE_PRIVATE)
				.getBoolean("chat_widow", false);

		if (isOnPause) {
			return false;
		}

		boolean isReceiveMessage = QFTinkerApplicationContext.application
				.getSharedPreferences("prefs", Context.MODE_PRIVATE)
				.getBoolean("push", true);
		if (isReceiveMessage == false) {
			return false;
		}

		if (ecMessage.getContent() instanceof TextMessage) {
			if (TextUtils.equals("推送消息", ((TextMessage) ecMessage.getContent()).getContent()))
				return true;
			try {
				IMMessage immessage = new Gson().fromJson(((TextMessage) ecMessage.getContent()).getContent(), IMMessage.class);
				if (3 == immessage.getType()) {
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return true;
			}
		}

		return true;
	}

	@Override
	public void onChanged(ConnectionStatus status) {
		LogUtil.d(TAG,"onChanged:"+status);
		// DISCONNECTED and NETWORK_UNAVAILABLE send the same disconnect broadcast. Other statuses
		// only get logged.
		switch (status) {
		case CONNECTED:
			QFTinkerApplicationContext.application.sendBroadcast(new Intent("com.valtavan.agent.INTENT_CONNECT_CCP"));
			break;
		case DISCONNECTED:
			QFTinkerApplicationContext.application.sendBroadcast(new Intent("com.valtavan.agent.INTENT_DISCONNECT_CCP"));
			break;

		case NETWORK_UNAVAILABLE:
			QFTinkerApplicationContext.application.sendBroadcast(new Intent("com.valtavan.agent.INTENT_DISCONNECT_CCP"));
			break;

		case KICKED_OFFLINE_BY_OTHER_CLIENT:
			QFTinkerApplicationContext.application.sendBroadcast(new Intent("com.valtavan.agent.INTENT_KICKEDOFF"));
			break;
		}
	}

	public static void release() {
		ContactSqlManager.reset();
		ConversationSqlManager.reset();
		GroupNoticeSqlManager.reset();
		IMessageSqlManager.reset();
		ImgInfoSqlManager.reset();
	}
}
