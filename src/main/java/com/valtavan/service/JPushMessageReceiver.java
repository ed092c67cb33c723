/*
 * Handles JPush broadcasts by action: registration, custom-message, rich-push and connection
 * events are logged, and unknown actions are logged as unhandled. A received notification goes
 * first to processNewHouseMesssage, which stores new-house details in shared preferences and
 * rebroadcasts, then to savePortMessage, which keeps BROKER_JOIN notifications in the local
 * database. A tapped notification is routed by onNotificationClicked from the EXTRA JSON to a
 * viewer, web page or list screen, or else to the app's launch intent. No state is kept between
 * broadcasts.
 */
package com.valtavan.service;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtavan.app.activity.CommonWebActivity;
import com.valtavan.common.util.MyLogger;
import com.valtavan.common.util.SystemUtil;
import com.valtavan.constant.Extras;
import com.valtavan.erp.activity.ComplaintDetailActivity;
import com.valtavan.erp.activity.ErpSystemNotificationActivity;
import com.valtavan.erp.activity.SystemNotificationActivity;
import com.valtavan.erp.qenum.WhatToMainEnum;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.valtavan.db.OrmLiteDatabaseHelper;
import com.valtavan.port.activity.PortMessageListActivity;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.util.PortMessageUtil;
import com.valtavan.port.util.PortUtil;
import com.valtavan.push.PushUtils;
import com.valtavan.tinker.util.QFTinkerApplicationContext;
import com.valtavan.xinpantong.constant.UrlConstant;
import com.valtavan.xinpantong.util.SharedPrefUtil;

import java.io.Serializable;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushMessageReceiver extends BroadcastReceiver {

	/**
	 * All extras are logged before dispatch; the two received-notification steps each parse the
	 * same EXTRA JSON on their own.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		MyLogger.getLogger().i("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
			MyLogger.getLogger().i("[MyReceiver] 接收Registration Id : " + regId);
			
		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			MyLogger.getLogger().i("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
			MyLogger.getLogger().i("[MyReceiver]: 接收到推送消息：" + bundle.getString("cn.jpush.android.EXTRA"));
			processCustomMessage(context, bundle);

		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			MyLogger.getLogger().i("[MyReceiver] 接收到推送下来的通知");
			// The id is stored as an int, so it is read with getInt, which yields 0 if the key is
			// absent.
			int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
			MyLogger.getLogger().i("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			processNewHouseMesssage(context,bundle);
			savePortMessage(context, bundle);

		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			onNotificationClicked(context, bundle);
		} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
			MyLogger.getLogger().i("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

		} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
			// getBooleanExtra falls back to false, so a missing flag is logged as disconnected.
			boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
			MyLogger.getLogger().w("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
		} else {
			MyLogger.getLogger().i("[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		// Keys are read with the getter for their stored type, because Bundle.getString returns
		// null for the int notification id and the boolean connection flag.
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	/**
	 * Any path that does not return, including empty extras, an unmatched type or a JSONException,
	 * ends by starting the app's launch intent.
	 */
	private void onNotificationClicked(Context context, Bundle bundle) {
		MyLogger.getLogger().i("[MyReceiver] 用户点击打开了通知");

		String extras = bundle.getString("cn.jpush.android.EXTRA");
		JSONObject extraJson = null;
		if(!TextUtils.isEmpty(extras)){
			try {
				extraJson = new JSONObject(extras);
				if(extraJson != null && extraJson.length()>0){
					// URL is checked before baseType, so a payload carrying both opens the link.
					if(!extraJson.isNull("URL")){
						String url = extraJson.getString("URL");
						if (!extraJson.isNull("ACTION")){
							String action = extraJson.getString("ACTION");
							// ACTION "UPDATE" hands the URL to whichever app handles ACTION_VIEW;
							// any other ACTION, or none, opens it in CommonWebActivity.
							if(TextUtils.equals("UPDATE",action)){
								Uri uri = Uri.parse(url);
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setData(uri);
								// FLAG_ACTIVITY_NEW_TASK is needed on every start here because the
								// receiver's context is not an Activity.
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent);
								return;
							}
						}
						PushUtils.gotoWebDetail(context, url,CommonWebActivity.class);
						return;
					}else if(!extraJson.isNull("baseType")){//如果有推送来判断打开推送列表页面
						String baseType = extraJson.getString("baseType");
						// Under BROKER, HOUSE, CUSTOMER, RESERVA and CORNET400CALL open
						// ErpSystemNotificationActivity, BACKLOG opens SystemNotificationActivity
						// and COMPLAINT opens the complaint detail; a missing or other mType falls
						// through to the launch intent.
						if("BROKER".equals(baseType)){
							if (!extraJson.isNull("mType")){
								String mType = extraJson.getString("mType");
								if("HOUSE".equals(mType)){
									Intent erpMsg = new Intent(context, ErpSystemNotificationActivity.class);
									erpMsg.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(erpMsg);
									return;
								}else if("CUSTOMER".equals(mType)){
									Intent erpMsg = new Intent(context, ErpSystemNotificationActivity.class);
									erpMsg.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(erpMsg);
									return;
								}else if("RESERVA".equals(mType)){
									Intent erpMsg = new Intent(context, ErpSystemNotificationActivity.class);
									erpMsg.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(erpMsg);
									return;
								}else if("CORNET400CALL".equals(mType)){
									Intent erpMsg = new Intent(context, ErpSystemNotificationActivity.class);
									erpMsg.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(erpMsg);
									return;
								}else if("BACKLOG".equals(mType)){
									Intent erpMsg = new Intent(context, SystemNotificationActivity.class);
									erpMsg.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(erpMsg);
									return;
								}else if ("COMPLAINT".equals(mType)) {
									Intent erpMsg = new Intent(context, ComplaintDetailActivity.class);
									// getString throws when complaintId is absent, so the detail
									// screen is skipped and the launch intent opens instead.
									String complaintId = extraJson.getString("complaintId");
									erpMsg.putExtra(Extras.STRING_KEY, complaintId);
									erpMsg.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(erpMsg);
									return;
								}
							}
						}else if("BROKER_JOIN".equals(baseType)){
							// This list shows the messages savePortMessage stored when such
							// notifications arrived.
							Intent portMain = new Intent(context,PortMessageListActivity.class);
							portMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(portMain);
							return;
						}
					}else if(!extraJson.isNull("mainType")){
					}
				}
			} catch (JSONException e) {

			}
		}
		// The fallback starts from the application object and puts WhatToMainEnum.FromNotification
		// under Extras.ENUM_KEY in the launch intent built by SystemUtil.
		Application application=QFTinkerApplicationContext.application;
		Map<String, Serializable> extrasSerializable = new HashMap<>();
		extrasSerializable.put(Extras.ENUM_KEY, WhatToMainEnum.FromNotification);
		Intent intent = SystemUtil.getLaunchIntent(application, extrasSerializable);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		application.startActivity(intent);
	}

	/**
	 * When mainType is newHouse, the title, alert text and createTime are committed to shared
	 * preferences and the stored count goes up by one, e.g. 2 becomes 3 while the log shows 2; the
	 * broadcast at the end carries the newhousenotify action only in that case.
	 */
	private void processNewHouseMesssage(Context context, Bundle bundle){
		Intent msgIntent = new Intent();
		String extras = bundle.getString("cn.jpush.android.EXTRA");
		if(!TextUtils.isEmpty(extras)){
			MyLogger.getLogger().i("--max: extras is empty.");
			try {
				JSONObject extraJson = new JSONObject(extras);
				if(extraJson != null){
					MyLogger.getLogger().i("--max:parse to json is success.");
					// getString throws if mainType is missing, so the new-house step is skipped
					// and the broadcast goes out with no action.
					String type = extraJson.getString("mainType");
					String msg = bundle.getString("cn.jpush.android.ALERT");
					if("newHouse".equals(type)){
						MyLogger.getLogger().i("--max:type:" + type);
						String msgTittle = extraJson.getString("msgTittle");
						SharedPrefUtil.commit(context,UrlConstant.NEW_HOUSE_MSG_TITLE,msgTittle);
						SharedPrefUtil.commit(context,UrlConstant.NEW_HOUSE_MSG,msg);
						int count = SharedPrefUtil.get(context,UrlConstant.NEW_HOUSE_MSG_COUNT,0);
						String createTime = extraJson.getString("createTime");
						SharedPrefUtil.commit(context,"CREATE_TIME",createTime);
						SharedPrefUtil.commit(context,UrlConstant.NEW_HOUSE_MSG_COUNT,count + 1);
						msgIntent.setAction("com.louxun.brokerNew.newhousenotify");
						MyLogger.getLogger().i("--max:parse msg:" + msg + ",count:" + count);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		context.sendBroadcast(msgIntent);
	}

	/**
	 * 网站消息（BROKER_JOIN）的通知存入当前经纪人的本机消息表，点通知打开的 PortMessageListActivity 列出它
	 */
	private void savePortMessage(Context context, Bundle bundle) {
		String extras = bundle.getString("cn.jpush.android.EXTRA");
		if (TextUtils.isEmpty(extras)) {
			return;
		}
		try {
			JSONObject extraJson = new JSONObject(extras);
			// optString avoids an exception when baseType is missing; such payloads return early.
			if (!"BROKER_JOIN".equals(extraJson.optString("baseType"))) {
				return;
			}
			ModelWrapper.MessageItem item = new ModelWrapper.MessageItem();
			// The time is stamped locally on arrival as yyyy-MM-dd HH:mm:ss, not read from the
			// payload.
			item.notifyId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
			item.title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
			item.msg = bundle.getString("cn.jpush.android.ALERT");
			item.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
			item.basetype = "BROKER_JOIN";
			// A missing mType is stored as null rather than an empty string.
			item.mtype = extraJson.optString("mType", null);
			// OpenHelperManager counts references, so each getHelper is matched by releaseHelper
			// in finally even when the insert throws.
			OrmLiteDatabaseHelper helper = OpenHelperManager.getHelper(context, OrmLiteDatabaseHelper.class);
			try {
				PortMessageUtil.addMesage(helper.getMessageDao(), item, PortUtil.getAgentId(null));
			} finally {
				OpenHelperManager.releaseHelper();
			}
		} catch (JSONException | SQLException e) {
			MyLogger.getLogger().e("网站消息保存失败");
		}
	}

	private void processCustomMessage(Context context, Bundle bundle) {
	}
}
