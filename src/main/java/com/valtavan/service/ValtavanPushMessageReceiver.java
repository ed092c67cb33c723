/*
 * Handles RongIM push notifications. Each arriving push is rebuilt into an incoming IM Message,
 * QChatService is started to reconnect the client, and a custom notification is shown if
 * checkNeedNotification allows it. That check reads two flags from the "prefs" SharedPreferences,
 * "chat_widow" and "push", and inspects the text content. Both receiver callbacks return true.
 */
package com.valtavan.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.valtavan.im.db.ContactSqlManager;
import com.valtavan.im.model.ECContacts;
import com.valtavan.im.model.IMMessage;
import com.valtavan.im.util.CCPAppManager;
import com.valtavan.im.util.ECNotificationManager;
import com.valtavan.tinker.util.QFTinkerApplicationContext;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * 融云推送
 */
public class ValtavanPushMessageReceiver extends PushMessageReceiver {

    private static final String TAG = ValtavanPushMessageReceiver.class.getSimpleName();

    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage msg) {

        String logContent = " pushId: " + msg.getPushId() + " , objectName: " + msg.getObjectName() + " , senderId: " + msg.getSenderId() + " , senderName: " + msg.getSenderName() + " , targetId: " + msg.getTargetId() + " , targetUserName: " + msg.getTargetUserName() + " , pushTitle: " + msg.getPushTitle() + " , pushContent: " + msg.getPushContent() + " , pushData: " + msg.getPushData() + " , extra: " + msg.getExtra();

        Log.d(TAG, "onReceived-onPushMessageArrive:" + logContent);

        Message message = new Message();

        // The push message has its own conversation-type enum, so the IM type is rebuilt from the
        // numeric value.
        message.setConversationType(Conversation.ConversationType.setValue(msg.getConversationType().getValue()));
        message.setTargetId(msg.getTargetId());
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSenderUserId(msg.getSenderId());
        message.setObjectName(msg.getObjectName());
        message.setExtra(msg.getExtra());
        // The object name picks the content. "RC:ImgMsg" gets an empty ImageMessage, "RC:VcMsg"
        // gets an empty voice message of length 0, and anything else becomes a TextMessage
        // carrying the push content.
        if (TextUtils.equals("RC:ImgMsg", message.getObjectName())) {
            message.setContent(ImageMessage.obtain());
        } else if (TextUtils.equals("RC:VcMsg", message.getObjectName())) {
            message.setContent(VoiceMessage.obtain(null, 0));
        } else {
            message.setContent(TextMessage.obtain(msg.getPushContent()));
        }

        // The IM connection is restarted on every push before the notification is shown.
        CCPAppManager.getContext().startService(new Intent(CCPAppManager.getContext(), QChatService.class)); //重新连接融云
        showNotification(message);
        return true;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage pushNotificationMessage) {
        return true;
    }

    /**
     * Any current notification is cancelled before the new one is shown. The preview text is
     * filled only for text content and is empty for image and voice. The sender name is looked up
     * only when a contact exists for the sender id.
     */
    private static void showNotification(Message msg) {
        if (checkNeedNotification(msg)) {
            ECNotificationManager.getInstance().forceCancelNotification();
            String lastMsg = "";
            if (msg.getContent() instanceof TextMessage) {
                lastMsg = ((TextMessage) msg.getContent()).getContent();
            }
            ECContacts contact = ContactSqlManager.getContact(msg.getSenderUserId());
            String contactName = ContactSqlManager.queryName(contact != null ? contact.getContactid() : null);
            ECNotificationManager.getInstance().showCustomNewMessageNotification(CCPAppManager.getContext(), lastMsg, contact == null ? null : contactName, msg);
        }
    }

    /**
     * Returns false while the "chat_widow" flag is set (default false) or when "push" is off
     * (default true); otherwise it depends on the content. Text that is exactly "推送消息" always
     * notifies, and text that parses as an IMMessage of type 3 never does. Any parse or read
     * failure returns true, as does non-text content.
     */
    public static boolean checkNeedNotification(Message ecMessage) {
        boolean inTheChatting = QFTinkerApplicationContext.application.getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("chat_widow", false);
        if (inTheChatting)
            return false;
        boolean normalStat = QFTinkerApplicationContext.application.getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("push", true);
        if (!normalStat)
            return false;
        if (ecMessage.getContent() instanceof TextMessage) {
            if (TextUtils.equals("推送消息", ((TextMessage) ecMessage.getContent()).getContent()))
                return true;
            try {
                Gson mGson = new Gson();
                // The text is treated as JSON for IMMessage; plain chat text that is not JSON
                // throws here and falls to the catch, which returns true.
                IMMessage message = mGson.fromJson(((TextMessage) ecMessage.getContent()).getContent(), IMMessage.class);
                if (3 == message.getType()) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }
        return true;
    }

}
