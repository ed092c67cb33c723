/*
 * Builds, posts and clears the single chat-message notification for incoming messages.
 * showCustomNewMessageNotification is the entry point: it builds a launch intent, asks
 * getTickerText, getContentTitle and getContentText for the strings, feeding the last two with
 * unread counts from ConversationSqlManager, and posts under NOTIFY_ID_PUSHCONTENT so each new
 * message replaces the previous one. Text messages carry their payload as JSON in pushContent,
 * parsed into IMMessage to choose wording by its type. One lazily created instance is shared
 * through getInstance.
 */
package com.valtavan.im.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.louxun.brokerNew.R;
import com.valtavan.common.util.SystemUtil;
import com.valtavan.constant.Extras;
import com.valtavan.erp.qenum.WhatToMainEnum;
import com.valtavan.im.db.ConversationSqlManager;
import com.valtavan.im.model.IMMessage;
import com.valtavan.tinker.util.QFTinkerApplicationContext;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ECNotificationManager {
	private Context mContext;  //当前应用的context
	public static ECNotificationManager mInstance;
	private static NotificationManager mNotificationManager;
	
	public static ECNotificationManager getInstance(){
		// Created on the first call from CCPAppManager's context and reused afterwards; that
		// stored context serves the ticker text and the posting.
		if(mInstance == null){
			mInstance = new ECNotificationManager(CCPAppManager.getContext());
		}
		return mInstance;
	}

	private ECNotificationManager(Context context) {
		mContext = context;
	}
	
	
	/** 消息标识   新消息 */
	public static final int NOTIFY_ID_PUSHCONTENT = 35;
	/**
	 * 来电通知ID
	 */
	public static final int CCP_NOTIFICATOIN_ID_CALLING = 1;
	/**
	 * 推送的标识
	 */
	public static final String PUSH_CONTENT = "推送消息";
	
	/**
	 * 自定义Notification消息展示
	 * @param pushContent
	 */
	public final void showCustomNewMessageNotification(Context context, String pushContent ,String fromUserName,Message message){
		// A missing sender name falls back to a generic agent label so the title and ticker still
		// have a name to show.
		if (TextUtils.isEmpty(fromUserName)) {
			fromUserName = "经纪人";
		}
		
		// The log reads message.getContent(), so message must be non-null here, as getTickerText
		// and getContentText also require.
		LogUtil.w(LogUtil.getLogUtilsTag(ECNotificationManager.class), 
				"showCustomNewMessageNotification pushContent： " 
				+ pushContent
				+ ", fromUserName: " + fromUserName + " ,msgType: "+message.getContent().toString());
		
		Map<String, Serializable> params = new HashMap<String, Serializable>();
		//通过设置这个参数，返回App首页
		params.put(Extras.ENUM_KEY, WhatToMainEnum.FromNotification);
		
		Intent notificationIntent = SystemUtil.getLaunchIntent(QFTinkerApplicationContext.application, params);
		// FLAG_ONE_SHOT lets this PendingIntent fire only once; its request code reuses the
		// notification id.
		PendingIntent contentIntent = PendingIntent.getActivity(QFTinkerApplicationContext.application, NOTIFY_ID_PUSHCONTENT, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
		
		// The ticker resolves strings through the stored mContext, while the title and text use
		// the caller's context.
		String tickerText = getTickerText(mContext, fromUserName,  message , pushContent);
		
		// Counts are read at posting time and decide whether the notification names one sender or
		// sums up several conversations.
		int unReadSessionCount = ConversationSqlManager.getInstance().qureySessionUnreadCount();
	    int unReadMsgCount = ConversationSqlManager.getInstance().qureyAllSessionUnreadCount();

		String contentTitle = getContentTitle(context ,unReadSessionCount ,fromUserName);
		String contentText = getContentText(context , unReadSessionCount ,unReadMsgCount ,pushContent ,message);
		
		// Both flags are fixed to true, so the first branch runs: defaults becomes -1 and vibra is
		// set to false before both go to buildNotification.
		boolean voice = true;
		boolean vibra = true;
		int defaults;
        if(voice && vibra){
            defaults = -1;
            vibra = false;
        }else if(voice && !vibra){
            defaults = 1;
            vibra = false;
        }else if(!voice && vibra){
            defaults = 2;
            vibra = true;
        }else if(!voice && !vibra){
            defaults = 4;
            vibra = true;
        }else{
            defaults = -1;
            vibra = false;
        }
		
		Notification notification = NotificationUtil.buildNotification(context ,  R.drawable.ic_launcher ,defaults ,  vibra ,  tickerText , 
				contentTitle ,contentText , null ,contentIntent);
		
		// FLAG_AUTO_CANCEL removes the notification once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		
        NotificationManager nmg = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting under the fixed id 35 updates any notification already shown with that id
        // instead of stacking a new one; forceCancelNotification clears it by the same id.
        nmg.notify(NOTIFY_ID_PUSHCONTENT, notification);
	}
	/**
	 * 获取TickerText
	 * @param pushContent
	 * @return
	 */
	public final String getTickerText(Context contex, String fromUserName,
			Message message, String pushContent) {
		// Starts as the raw pushContent, which is kept when the JSON parses with a type other than
		// 1 or 2.
		String tickerText = pushContent;
		if (message.getContent() instanceof TextMessage) {
			// The literal PUSH_CONTENT marks a push without a payload, shown as an offline-message
			// notice instead of being parsed.
			if (TextUtils.equals(PUSH_CONTENT, pushContent)) {
				tickerText = "您有新的离线消息!";
			}else{
				Gson gson = new Gson();
				try {
					// Type 1 gives the text wording and type 2 the house wording, each formatted
					// with the sender name.
					IMMessage imMessage = gson.fromJson(pushContent, IMMessage.class);
					if (imMessage.getType() == 1) {
						tickerText = contex.getResources().getString(R.string.notification_fmt_one_txttype, fromUserName);
					} else if (imMessage.getType() == 2) {
						tickerText = contex.getResources().getString(R.string.notification_fmt_one_house, fromUserName);
					}
				} catch (Exception e) {
					// Unparseable JSON still yields the text-message wording rather than the raw
					// payload.
					e.printStackTrace();
					tickerText = contex.getResources().getString(R.string.notification_fmt_one_txttype, fromUserName);
				}
			}
		}else if(message.getContent() instanceof ImageMessage){
			//[图片]
			tickerText = contex.getResources().getString(R.string.notification_fmt_one_imgtype, fromUserName);
		}else if(message.getContent() instanceof VoiceMessage){
			//[语音]
			tickerText = contex.getResources().getString(R.string.notification_fmt_one_voicetype, fromUserName);
		}else{
			// Any other content class falls back to the app name.
			tickerText = contex.getResources().getString(R.string.app_name);
		}
		return tickerText ;
	}
	/**
	 * 获取内容标题
	 * @return
	 */
	public final String getContentTitle(Context context,int unReadSessionCount , String fromUserName){
		// Example: 3 unread conversations give the app name; 1 or 0 give the sender's name.
		return unReadSessionCount > 1 ? context.getString(R.string.app_name) : fromUserName;
	}
	/**
	 * 获取消息内容
	 * @param context
	 * @return
	 */
	public final String getContentText(Context context,int unReadSessionCount,int unReadMsgCount, String pushContent,Message message){
		// Priority runs from several conversations, to several messages from one sender, to
		// describing the single latest message.
		String contentText = pushContent;
		if (unReadSessionCount > 1) {
			 // The plural form is chosen with a fixed quantity of 1, while the arguments are the
			 // session and message counts; e.g. 2 sessions and 5 messages format with 2 and 5.
			 contentText = context.getResources().getQuantityString(
	                  R.plurals.notification_fmt_multi_msg_and_talker,
	                  1, unReadSessionCount, unReadMsgCount);
		} else if (unReadMsgCount > 1) {
			// Here the quantity and the argument are both the message count; e.g. 4 unread
			// messages from one sender select the plural form for 4.
			contentText = context.getResources().getQuantityString(
	                  R.plurals.notification_fmt_multi_msg_and_one_talker,
	                  unReadMsgCount, unReadMsgCount);
		} else {
			// Single-message case: text content may hold JSON, voice and image get fixed labels,
			// and any other content keeps pushContent.
			if (message.getContent() instanceof TextMessage) {
				if (TextUtils.equals(PUSH_CONTENT, pushContent)) {
					contentText = "您有新的离线消息!";
				}else{
					Gson gson = new Gson();
					try {
						String content = null;
						IMMessage imMessage = gson.fromJson(pushContent, IMMessage.class);
						// A parsed type outside 1 and 2 leaves content null and that null becomes
						// the text, while a parse failure keeps pushContent.
						if (imMessage.getType() == 1) {
							content = imMessage.getMessage();
						} else if (imMessage.getType() == 2) {
							content = context.getResources().getString(R.string.app_house);
						}
						contentText = content;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}else if(message.getContent() instanceof VoiceMessage){
				contentText = context.getResources().getString(R.string.app_voice);
			}else if(message.getContent() instanceof ImageMessage){
				contentText = context.getResources().getString(R.string.app_pic);
			}
		}
		return contentText ;
	}

	/**
	 * 取消ID为0的通知
	 */
	private void cancel(){
		// Uses CCPAppManager's context rather than mContext and skips the call when the service
		// lookup returns null.
		NotificationManager notificationManager = (NotificationManager)
		        CCPAppManager.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager != null){
            notificationManager.cancel(0);
        }
		
	}

	/**
	 * 强制取消掉消息通知
	 */
	public final void forceCancelNotification() {
		// Clears id 0 first, then the chat notification under NOTIFY_ID_PUSHCONTENT, so one call
		// removes both.
		cancel();
		NotificationManager nmg = (NotificationManager) CCPAppManager.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
		if(nmg != null){
			nmg.cancel(NOTIFY_ID_PUSHCONTENT);
		}
	}
	
	public final Looper getLooper() {
        // Returns the main thread's looper whichever thread calls it.
        return Looper.getMainLooper();
    }


}
