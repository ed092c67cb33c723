// Stand-in for the RongCloud push SDK: the fields of an offline push notification.
package io.rong.push.notification;

import java.io.Serializable;

import io.rong.imlib.model.Conversation;

/**
 * The SDK's class is Parcelable and has setters. This stub is Serializable and is set only through
 * its constructor, so PushMessageReceiver reads it with getSerializableExtra.
 */
public class PushNotificationMessage implements Serializable {
    private String pushId;
    private Conversation.ConversationType conversationType;
    private String objectName;
    private String senderId;
    private String senderName;
    private String targetId;
    private String targetUserName;
    private String pushTitle;
    private String pushContent;
    private String pushData;
    private String extra;

    public PushNotificationMessage(String pushId, Conversation.ConversationType conversationType,
                                   String objectName, String senderId, String senderName,
                                   String targetId, String targetUserName, String pushTitle,
                                   String pushContent, String pushData, String extra) {
        this.pushId = pushId;
        this.conversationType = conversationType;
        this.objectName = objectName;
        this.senderId = senderId;
        this.senderName = senderName;
        this.targetId = targetId;
        this.targetUserName = targetUserName;
        this.pushTitle = pushTitle;
        this.pushContent = pushContent;
        this.pushData = pushData;
        this.extra = extra;
    }

    public String getPushId() {
        return pushId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getPushData() {
        return pushData;
    }

    public String getExtra() {
        return extra;
    }
}
