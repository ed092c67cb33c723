// Stand-in for the RongCloud push SDK receiver: hands a broadcast push notification (extra
// "message", or its fields as string extras) to the arrived or clicked callback by its action. No
// push service sends one here; the host can.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.imlib.model.Conversation;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_MESSAGE_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage message = (PushNotificationMessage) intent.getSerializableExtra("message");
        if (message == null && intent.hasExtra("senderId")) {
            String objectName = intent.getStringExtra("objectName");
            message = new PushNotificationMessage(intent.getStringExtra("pushId"), Conversation.ConversationType.PRIVATE,
                    objectName == null ? "RC:TxtMsg" : objectName, intent.getStringExtra("senderId"),
                    intent.getStringExtra("senderName"), intent.getStringExtra("targetId"),
                    intent.getStringExtra("targetUserName"), intent.getStringExtra("pushTitle"),
                    intent.getStringExtra("pushContent"), intent.getStringExtra("pushData"), intent.getStringExtra("extra"));
        }
        if (message == null) {
            return;
        }
        if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, message);
        } else if (ACTION_MESSAGE_CLICKED.equals(intent.getAction())) {
            onNotificationMessageClicked(context, message);
        }
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushNotificationMessage message);
}
