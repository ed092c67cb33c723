/*
 * Handles callbacks from Baidu cloud push. A bind result saves the push user and channel ids in
 * TinyDB, and if a logged-in user has ERP permission it sends them on through
 * RegisterPushAsyncTask. A pass-through message becomes a custom-layout system notification, but
 * only while the "push" flag in the "prefs" SharedPreferences is on. A click on a notification
 * opens the URL from its custom content, or the launcher. An arriving red-packet action posts an
 * EventBus event. Tag callbacks only log, and a successful unbind clears the bind flag in
 * PushUtils.
 */
package com.valtavan.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.louxun.brokerNew.R;
import com.valtavan.app.ValtaVanTinkerApplicationLike;
import com.valtavan.app.activity.CommonWebActivity;
import com.valtavan.common.util.MyLogger;
import com.valtavan.common.util.SystemUtil;
import com.valtavan.common.util.TinyDB;
import com.valtavan.constant.Extras;
import com.valtavan.erp.qenum.WhatToMainEnum;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.util.PortUtil;
import com.valtavan.push.BaiduYunPushActionType;
import com.valtavan.push.PushUtils;
import com.valtavan.push.RegisterPushAsyncTask;
import com.valtavan.tinker.util.QFTinkerApplicationContext;
import com.valtavan.tinker.util.TinkerManager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push消息处理receiver。 onBind用来处理绑定结果；
 * onMessage用来接收透传消息； onSetTags、onDelTags、onListTags是tag相关操作的回调；
 * onNotificationClicked在通知被点击时回调； onUnbind是解绑结果的回调
 */
public class MyPushMessageReceiver extends PushMessageReceiver {
    /**
     * TAG to Log
     */
    public static final String TAG = MyPushMessageReceiver.class.getSimpleName();
    public static final int NOTIFY_ID = 0;

    /**
     * 绑定请求的结果通过onBind返回。
     *
     * @param context   BroadcastReceiver的执行Context
     * @param errorCode 绑定接口返回值，0 - 成功
     * @param appid     应用id
     * @param userId    应用user id
     * @param channelId 应用channel id
     * @param requestId 向服务端发起的请求id
     */

    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {
        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        MyLogger.getLogger().i(responseString);
        if (errorCode == 0) {
            // 绑定成功
            PushUtils.setBind(context, true);
            MyLogger.getLogger().i("百度推送绑定成功!");
        }
        // bindUser runs whatever errorCode is; its own null check on both ids is the only thing
        // that skips it, so a failed bind with non-null ids still saves them.
        bindUser(context, channelId, userId);
    }

    /**
     * Needs both ids to be non-null, otherwise nothing is saved or registered. The ids are written
     * to TinyDB before the login check, so they are kept even when nobody is logged in at bind
     * time.
     */
    private void bindUser(Context context, String yunChannelId, String yunUserId) {
        if (yunChannelId != null && yunUserId != null) {
            // 保存用户的百度云id
            ValtaVanTinkerApplicationLike app = (ValtaVanTinkerApplicationLike) TinkerManager.getTinkerApplicationLike();
            TinyDB tinyBD = app.getTinyDb();
            tinyBD.putString("BDCloudUserId", yunUserId);
            tinyBD.putString("BDCloudChannelId", yunChannelId);
            // 如果登陆了就绑定百度云id
            ModelWrapper.LoginAllData allData = PortUtil.getLoginAllData();
            // Registration with the server needs login data that also passes the ERP permission
            // check; without it only the local copy of the ids is updated.
            if (allData != null && PortUtil.hasERPPermission(allData)) {
                ExecutorService FULL_TASK_EXECUTOR = Executors.newCachedThreadPool();
                // On API 11 and up, execute() queues every AsyncTask on one shared serial thread,
                // so executeOnExecutor with a cached pool lets this registration run without
                // waiting behind other tasks. executeOnExecutor does not exist below API 11, hence
                // the plain execute() fallback.
                if (Build.VERSION.SDK_INT >= 11) {
                    new RegisterPushAsyncTask(context, yunChannelId, yunUserId).executeOnExecutor(FULL_TASK_EXECUTOR);
                } else {
                    new RegisterPushAsyncTask(context, yunChannelId, yunUserId).execute();
                }
            }
        }
    }

    /**
     * 接收透传消息的函数。
     *
     * @param context             BroadcastReceiver的执行Context
     * @param message             透传消息
     * @param customContentString 自定义内容，为空或者json字符串
     */
    @Override
    public void onMessage(Context context, String message,
                          String customContentString) {
        String messageString = "透传消息 message=\"" + message
                + "\" customContentString=" + customContentString;
        MyLogger.getLogger().i(messageString);

        // 自定义内容获取方式，mykey和myvalue对应透传消息推送时自定义内容中设置的键和值
        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject customJson;
            try {
                // Malformed custom JSON is only printed here; it never stops the notification step
                // below.
                customJson = new JSONObject(customContentString);
                String myvalue = null;
                if (!customJson.isNull("mykey")) {
                    myvalue = customJson.getString("mykey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        SharedPreferences settingSp = context.getSharedPreferences("prefs",
                Context.MODE_PRIVATE);
        // The "push" flag defaults to true, so notifications appear until it is set to false. A
        // message containing "@test", such as "hello @test", is never shown.
        Boolean newMessage = settingSp.getBoolean("push", true);
        if (newMessage && !message.contains("@test")) {
            showNotify(message, context);
        }
    }

    /**
     * 接收通知点击的函数。
     *
     * @param context             上下文
     * @param title               推送的通知的标题
     * @param description         推送的通知的描述
     * @param customContentString 自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContentString) {
        String notifyString = "通知点击 title=\"" + title + "\" description=\""
                + description + "\" customContent=" + customContentString;
        MyLogger.getLogger().i(notifyString);

        // A notification opens a web page only when its custom content parses and has a non-null
        // "URL". For example {"URL":"u"} opens u in CommonWebActivity, while
        // {"URL":"u","ACTION":"REDPACKACTION"} returns without opening anything.
        if (!TextUtils.isEmpty(customContentString)) {
            try {
                JSONObject customjson = new JSONObject(customContentString);
                if (!customjson.isNull("URL")) {
                    String url = customjson.getString("URL");
                    String action = "";
                    if (!customjson.isNull("ACTION")) {
                        action = customjson.getString("ACTION");
                        if (!TextUtils.isEmpty(action)) {
                            if (TextUtils.equals(action, BaiduYunPushActionType.REDPACKACTION.name())) {
                                //红包
                                return;
                            }
                        }
                    }
                    PushUtils.gotoWebDetail(context, url, CommonWebActivity.class);
                    return;
                }
            } catch (JSONException e) {
                MyLogger.getLogger().error(e);
            }
        }
        // Reached on empty custom content, content without "URL", or a JSON parse error; each of
        // these sends the user to the launcher.
        PushUtils.gotoLancher(context);
    }

    /**
     * 接收通知到达的函数。
     *
     * @param context             上下文
     * @param title               推送的通知的标题
     * @param description         推送的通知的描述
     * @param customContentString 自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationArrived(Context context, String title,
                                      String description, String customContentString) {
        String notifyString = "onNotificationArrived  title=\"" + title + "\" description=\""
                + description + "\" customContent=" + customContentString;
        MyLogger.getLogger().i(notifyString);
        if (!TextUtils.isEmpty(customContentString)) {
            try {
                JSONObject customJson = new JSONObject(customContentString);
                if (!customJson.isNull("ACTION")) {
                    String action = customJson.getString("ACTION");
                    if (!TextUtils.isEmpty(action)) {
                        // Only a non-empty "ACTION" is compared. REDPACKACTION posts OpenRedEvent
                        // on the default EventBus, HOUSEACTION does nothing, and any other value
                        // is ignored.
                        if (TextUtils.equals(action, BaiduYunPushActionType.REDPACKACTION.name())) {
                            //红包
                            EventBus.getDefault().post(new EventMessage.OpenRedEvent());

                        } else if (TextUtils.equals(action, BaiduYunPushActionType.HOUSEACTION.name())) {
                            //房源

                        }
                    }
                }
            } catch (JSONException e) {
                MyLogger.getLogger().error(e);
            }
        }
    }

    /**
     * setTags() 的回调函数。
     *
     * @param context       上下文
     * @param errorCode     错误码
     * @param sucessTags    设置成功的tag
     * @param failTags      设置失败的tag
     * @param requestId     分配给对云推送的请求的id
     */
    @Override
    public void onSetTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onSetTags errorCode=" + errorCode + " sucessTags="
                + sucessTags + " failTags=" + failTags + " requestId=" + requestId;
        MyLogger.getLogger().i(responseString);
    }

    /**
     * delTags() 的回调函数。
     *
     * @param context       上下文
     * @param errorCode     错误码
     * @param sucessTags    成功删除的tag
     * @param failTags      删除失败的tag
     * @param requestId     分配给对云推送的请求的id
     */
    @Override
    public void onDelTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        MyLogger.getLogger().i(responseString);
    }

    /**
     * listTags() 的回调函数。
     *
     * @param context   上下文
     * @param errorCode 错误码
     * @param tags      当前应用设置的所有tag。
     * @param requestId 分配给对云推送的请求的id
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags="
                + tags;
        MyLogger.getLogger().i(responseString);
    }

    /**
     * 解绑的回调函数。
     *
     * @param context   上下文
     * @param errorCode 错误码。0表示解绑定成功
     * @param requestId 分配给对云推送的请求的id
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode
                + " requestId = " + requestId;
        MyLogger.getLogger().i(responseString);
        // The bind flag is cleared only on errorCode 0; a failed unbind just logs and leaves it
        // set.
        if (errorCode == 0) {
            // 解绑定成功
            PushUtils.setBind(context, false);
            MyLogger.getLogger().i("百度云推送解绑成功!");
        }
    }

    /**
     * Builds the notification through the old public Notification fields, which are deprecated. It
     * uses the notification_push layout with the fixed title "通知" and the raw message as content.
     */
    @SuppressWarnings("deprecation")
    private void showNotify(String message, Context context) {
        Application app = QFTinkerApplicationContext.application;
        Notification notification = new Notification();
        notification.icon = R.drawable.ic_launcher;// 应用的图标
        notification.tickerText = context.getString(R.string.app_name) + "通知";
        notification.when = System.currentTimeMillis();
        notification.ledARGB = 0xff00ff00;
        notification.ledOnMS = 0; // 闪光时间，毫秒
        notification.ledOffMS = 1;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;// 点击通知后自动删除通知
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;// 收到通知闪光
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.contentView = new RemoteViews(context.getPackageName(), R.layout.notification_push);
        notification.contentView.setTextViewText(R.id.tvTitle, "通知");
        notification.contentView.setTextViewText(R.id.tvContent, message);
        /**
         * 设置点击通知以后打开的Intent
         */
        Map<String, Serializable> params = new HashMap<String, Serializable>();
        // Tagging the launch intent with FromNotification lets the launched screen tell that it
        // was opened from this notification.
        params.put(Extras.ENUM_KEY, WhatToMainEnum.FromNotification);

        Intent intent = SystemUtil.getLaunchIntent(app, params);
        // Every notification uses request code 0 and flags 0 for its PendingIntent, so they all
        // share one request code.
        PendingIntent pi = PendingIntent.getActivity(app, 0, intent, 0);
        notification.contentIntent = pi;

        NotificationManager mana = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        ValtaVanTinkerApplicationLike myApplication = (ValtaVanTinkerApplicationLike) TinkerManager.getTinkerApplicationLike();
        // The notification id starts at 100 and grows by one per message (100, then 101, 102 …),
        // so each new notification sits beside earlier ones instead of replacing them. The counter
        // is stored only after notify succeeds.
        int notfityId = myApplication.getTinyDb().getInt("messageNotifyId", 100);
        mana.notify(notfityId, notification);
        myApplication.getTinyDb().putInt("messageNotifyId", notfityId + 1);
    }

}
