/*
 * Stores Rong Cloud messages in im_message and keeps the matching im_thread row current.
 * insertRCMessage turns a text, voice or image message into column values, then inserts the
 * message and updates its thread in one transaction. Later calls find rows by the stored msgid
 * text. queryIMessages rebuilds Message objects from the rows through buildMessage, and
 * setSessionRead clears the thread's unread count. All calls go through the shared connection from
 * AbstractSQLManager, so reset() closes it for every manager.
 */
package com.valtavan.im.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.valtavan.im.util.LogUtil;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;

/**
 * 聊天消息表操作类。消息以融云的 messageId 为键；保存消息时同时更新 im_thread 中该会话的最后一条消息
 */
public class IMessageSqlManager extends AbstractSQLManager {

    /**
     * Package-visible so the helper's onCreate builds the table under the same name.
     */
    static final String TABLES_NAME_IM_MESSAGE = "im_message";

    /** 收到的消息 */
    public static final int BOX_RECEIVE = 1;
    /** 发出的消息 */
    public static final int BOX_SEND = 2;

    /** 10: 文本, 11: 语音, 12: 图片 */
    public static final int TYPE_TEXT = 10;
    public static final int TYPE_VOICE = 11;
    public static final int TYPE_IMAGE = 12;

    /**
     * Only used to reach the inherited sqliteDB() and release(); every data method is static.
     */
    private static IMessageSqlManager instance;

    private IMessageSqlManager() {
    }

    public static IMessageSqlManager getInstance() {
        if (instance == null) {
            instance = new IMessageSqlManager();
        }
        return instance;
    }

    /**
     * 保存一条融云消息，box 为 BOX_RECEIVE 或 BOX_SEND。返回行id，不支持的消息类型或失败时返回-1
     */
    public static long insertRCMessage(Message message, int box) {
        // Returns -1 before touching the database when there is nothing to store.
        if (message == null || message.getContent() == null) {
            return -1;
        }
        MessageContent content = message.getContent();
        ContentValues values = new ContentValues();
        String threadText = null;
        int type;
        // Only text sets threadText, so for voice and image the thread row gets a null text and
        // only its type shows what kind of message it was.
        if (content instanceof TextMessage) {
            type = TYPE_TEXT;
            threadText = ((TextMessage) content).getContent();
            values.put("text", threadText);
        } else if (content instanceof VoiceMessage) {
            type = TYPE_VOICE;
            VoiceMessage voice = (VoiceMessage) content;
            values.put("uri", uriString(voice.getUri()));
            values.put("duration", voice.getDuration());
        } else if (content instanceof ImageMessage) {
            type = TYPE_IMAGE;
            ImageMessage image = (ImageMessage) content;
            values.put("uri", uriString(image.getLocalUri()));
            values.put("thumbUri", uriString(image.getThumUri()));
            values.put("remoteUri", uriString(image.getRemoteUri()));
        } else {
            // Any other content type is rejected here, before the database is opened.
            return -1;
        }
        String sessionId = getSessionId(message);
        if (TextUtils.isEmpty(sessionId)) {
            return -1;
        }
        // A sent time of 0 or less is replaced by the device clock, so serverTime is never 0 for
        // stored rows.
        long time = message.getSentTime() > 0 ? message.getSentTime() : System.currentTimeMillis();
        // Stores the SentStatus ordinal; buildMessage maps it back through values(), so reordering
        // that enum would change the meaning of rows already stored.
        int sendStatus = message.getSentStatus() == null ? 0 : message.getSentStatus().ordinal();
        // The integer message id is stored as text; every lookup by msgid must pass the same
        // decimal string.
        values.put("msgid", String.valueOf(message.getMessageId()));
        values.put("sessionId", sessionId);
        values.put("sender", message.getSenderUserId());
        values.put("box", box);
        values.put("msgType", type);
        values.put("sendStatus", sendStatus);
        values.put("serverTime", time);

        SQLiteDatabase db = getInstance().sqliteDB();
        long rowId = -1;
        // The insert and the thread update commit together: if the insert returns -1 or
        // updateThread throws, setTransactionSuccessful is never reached and endTransaction rolls
        // both back.
        db.beginTransaction();
        try {
            rowId = db.insert(TABLES_NAME_IM_MESSAGE, null, values);
            if (rowId != -1) {
                updateThread(db, sessionId, message.getSenderUserId(), threadText, type, time, sendStatus, box == BOX_RECEIVE);
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            LogUtil.e(TAG + " insertRCMessage error " + e.toString(), e);
            // After an exception the caller sees -1 even though insert had returned a row id.
            rowId = -1;
        } finally {
            db.endTransaction();
        }
        return rowId;
    }

    /**
     * 会话不存在时新建，再写入最后一条消息；收到的消息未读数加1
     */
    private static void updateThread(SQLiteDatabase db, String sessionId, String contactId, String text, int type,
                                     long time, int sendStatus, boolean unread) {
        // unreadCount is not in these values, so an update keeps the existing count.
        ContentValues values = new ContentValues();
        values.put("text", text);
        values.put("type", type);
        values.put("dateTime", time);
        values.put("sendStatus", sendStatus);
        int count = db.update("im_thread", values, "sessionId = ?", new String[]{sessionId});
        // No row for this session yet: insert it, with the sender as contact, so
        // update-then-insert keeps one row per sessionId.
        if (count == 0) {
            values.put("sessionId", sessionId);
            values.put("contactid", contactId);
            db.insertOrThrow("im_thread", null, values);
        }
        // Runs after the insert, so a new thread goes from its default 0 to 1; two received
        // messages on a new session give 1, then 2.
        if (unread) {
            db.execSQL("update im_thread set unreadCount = unreadCount + 1 where sessionId = ?", new Object[]{sessionId});
        }
    }

    /**
     * 融云私聊消息的 targetId 即对方账号；没有时用发送者
     */
    private static String getSessionId(Message message) {
        // A private-chat targetId is the other account; if it is empty the sender id is used, so
        // both directions map to one session.
        return TextUtils.isEmpty(message.getTargetId()) ? message.getSenderUserId() : message.getTargetId();
    }

    private static String uriString(Uri uri) {
        return uri == null ? null : uri.toString();
    }

    /**
     * 更新消息的发送状态（Message.SentStatus 的 ordinal）
     */
    public static int setIMessageSendStatus(String msgId, int status) {
        ContentValues values = new ContentValues();
        values.put("sendStatus", status);
        try {
            // Returns the number of rows changed, 0 when no msgid matches or the update fails.
            return getInstance().sqliteDB().update(TABLES_NAME_IM_MESSAGE, values, "msgid = ?", new String[]{msgId});
        } catch (Exception e) {
            LogUtil.e(TAG + " setIMessageSendStatus error " + e.toString(), e);
        }
        return 0;
    }

    public static int deleteIMMessageByMsgId(String msgId) {
        try {
            // Removes only the message row; the thread's last message and unread count stay as
            // they were.
            return getInstance().sqliteDB().delete(TABLES_NAME_IM_MESSAGE, "msgid = ?", new String[]{msgId});
        } catch (Exception e) {
            LogUtil.e(TAG + " deleteIMMessageByMsgId error " + e.toString(), e);
        }
        return 0;
    }

    /**
     * 重发后用融云返回的消息更新该消息的状态和时间
     */
    public static int changeResendMsg(int msgId, Message message) {
        if (message == null) {
            return 0;
        }
        // Only fields the returned message actually carries are written, so a missing status or
        // time keeps the stored value.
        ContentValues values = new ContentValues();
        if (message.getSentStatus() != null) {
            values.put("sendStatus", message.getSentStatus().ordinal());
        }
        if (message.getSentTime() > 0) {
            values.put("serverTime", message.getSentTime());
        }
        if (values.size() == 0) {
            // Nothing to change: returns 0 without opening the database.
            return 0;
        }
        try {
            // The int id is turned into the same decimal text that insertRCMessage stored.
            return getInstance().sqliteDB().update(TABLES_NAME_IM_MESSAGE, values, "msgid = ?",
                    new String[]{String.valueOf(msgId)});
        } catch (Exception e) {
            LogUtil.e(TAG + " changeResendMsg error " + e.toString(), e);
        }
        return 0;
    }

    /**
     * 一个会话的全部消息，按时间先后排列，供聊天界面显示
     */
    public static ArrayList<Message> queryIMessages(String sessionId) {
        // On any error the list holds whatever rows were read before it; it is never null.
        ArrayList<Message> messages = new ArrayList<Message>();
        Cursor cursor = null;
        try {
            // Rows with equal serverTime are ordered by insertion ID.
            cursor = getInstance().sqliteDB().query(TABLES_NAME_IM_MESSAGE, null, "sessionId = ?",
                    new String[]{sessionId}, null, null, "serverTime ASC, ID ASC");
            while (cursor.moveToNext()) {
                Message message = buildMessage(cursor, sessionId);
                // Rows with an unknown msgType come back as null and are skipped.
                if (message != null) {
                    messages.add(message);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG + " queryIMessages error " + e.toString(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messages;
    }

    private static Message buildMessage(Cursor cursor, String sessionId) {
        MessageContent content;
        int type = cursor.getInt(cursor.getColumnIndex("msgType"));
        String uri = cursor.getString(cursor.getColumnIndex("uri"));
        if (type == TYPE_TEXT) {
            content = TextMessage.obtain(cursor.getString(cursor.getColumnIndex("text")));
        } else if (type == TYPE_VOICE) {
            content = VoiceMessage.obtain(uri == null ? null : Uri.parse(uri), cursor.getInt(cursor.getColumnIndex("duration")));
        } else if (type == TYPE_IMAGE) {
            // 收到的图片没有本地文件时，聊天气泡显示缩略图或网络图片；大图由 ImgInfo 查到
            String thumb = cursor.getString(cursor.getColumnIndex("thumbUri"));
            String remote = cursor.getString(cursor.getColumnIndex("remoteUri"));
            // The main image falls back from local uri to thumbnail to remote uri, and to
            // Uri.EMPTY when all three are null.
            String local = uri != null ? uri : thumb != null ? thumb : remote;
            content = ImageMessage.obtain(thumb == null ? null : Uri.parse(thumb), local == null ? Uri.EMPTY : Uri.parse(local));
        } else {
            return null;
        }
        Message message = new Message();
        // msgid must hold an integer; a non-numeric value throws here, which ends the loop in
        // queryIMessages.
        message.setMessageId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("msgid"))));
        message.setTargetId(sessionId);
        message.setSenderUserId(cursor.getString(cursor.getColumnIndex("sender")));
        message.setMessageDirection(cursor.getInt(cursor.getColumnIndex("box")) == BOX_RECEIVE
                ? Message.MessageDirection.RECEIVE : Message.MessageDirection.SEND);
        int status = cursor.getInt(cursor.getColumnIndex("sendStatus"));
        Message.SentStatus[] statuses = Message.SentStatus.values();
        // A stored status outside the enum range leaves the sent status unset instead of failing.
        if (status >= 0 && status < statuses.length) {
            message.setSentStatus(statuses[status]);
        }
        message.setSentTime(cursor.getLong(cursor.getColumnIndex("serverTime")));
        message.setContent(content);
        return message;
    }

    /**
     * 打开会话后清除未读数
     */
    public static void setSessionRead(String sessionId) {
        ContentValues values = new ContentValues();
        values.put("unreadCount", 0);
        try {
            // Affects nothing if the session has no thread row.
            getInstance().sqliteDB().update("im_thread", values, "sessionId = ?", new String[]{sessionId});
        } catch (Exception e) {
            LogUtil.e(TAG + " setSessionRead error " + e.toString(), e);
        }
    }

    public static void reset() {
        getInstance().release();
    }

    @Override
    protected void release() {
        super.release();
        instance = null;
    }
}
