/*
 * Reads and writes the im_thread conversation table through one lazily created instance, whose
 * sqliteDB() supplies the database. getConversations turns each row into an IMConversation, taking
 * the display name and avatar from ContactSqlManager lookups on the session ID.
 * getConversationCursor instead returns an open cursor that joins threads to contacts or groups.
 * insertSessionRecord adds a thread row keyed by a Message's target ID, and the two unread queries
 * aggregate the unreadCount column. reset releases the base manager and clears the instance, so
 * the next getInstance call builds a fresh one.
 */
package com.valtavan.im.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.valtavan.im.model.IMConversation;
import com.valtavan.im.util.LogUtil;

import io.rong.imlib.model.Message;

import java.util.ArrayList;

/**
 * 会话表操作类
 */
public class ConversationSqlManager extends AbstractSQLManager {

    /**
     * Shared instance; release() sets it back to null so getInstance creates a new manager
     * afterwards.
     */
    private static ConversationSqlManager instance;

    private ConversationSqlManager() {
    }

    public static ConversationSqlManager getInstance() {
        if(instance == null) {
            instance = new ConversationSqlManager();
        }

        return instance;
    }

    /**
     * Rows come newest first by dateTime. The result is null, not an empty list, when the table
     * has no rows or any step throws, so callers must check for null; the cursor is closed in
     * finally either way.
     */
    public static   ArrayList<IMConversation> getConversations() {
        Cursor cursor=null;
        ArrayList<IMConversation> conversations = null;
        try {
            String sql = "select * from im_thread order by dateTime desc";
            SQLiteDatabase database = getInstance().sqliteDB();
            cursor = database.rawQuery(sql, null);
            if (null != cursor && cursor.getCount() > 0) {
                conversations = new ArrayList<IMConversation>();

                while (cursor.moveToNext()) {
                    IMConversation conversation = new IMConversation();
                    String sessionId = cursor.getString(cursor.getColumnIndex("sessionId"));
                    String datatime = cursor.getString(cursor.getColumnIndex("dateTime"));
                    String content = cursor.getString(cursor.getColumnIndex("text"));
                    int type = cursor.getInt(cursor.getColumnIndex("type"));
                    int unReadCount = cursor.getInt(cursor.getColumnIndex("unreadCount"));

                    conversation.setId(sessionId);
                    conversation.setDateCreated(datatime);
                    // The unread count is stored as text, e.g. 3 becomes "3".
                    conversation.setUnReadNum(unReadCount + "");
                    //从联系人表中获取之前保存的联系人姓名
                    conversation.setType(1);
                    String contactName = ContactSqlManager.queryName(sessionId);
                    conversation.setContact(contactName);

                    // A failing avatar lookup is printed and skipped so the row is still added,
                    // just without a head URL; an empty URL also leaves it unset.
                    try {
                        String headUrl = ContactSqlManager.queryHeadUrl(sessionId);
                        if (!TextUtils.isEmpty(headUrl)) {
                            conversation.setHeadUrl(headUrl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 10: 文本, 12: 图片, 11: 语音
                    if (type == 10) {
                        conversation.setRecentMessage(content);
                    }else if (type == 12){
                        conversation.setRecentMessage("[图片]");
                    }else if (type == 11){
                        conversation.setRecentMessage("[语音]");
                    }

                    conversations.add(conversation);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return conversations;
    }

    /**
     * The caller owns the returned cursor and must close it; it is null if the query throws. The
     * UNION keeps only sessions whose ID matches a contact (name from username) or a group (name
     * from name), and the final ORDER BY sorts the combined rows by dateTime, newest first. UNION
     * also drops rows that are identical in every selected column.
     */
    public static Cursor getConversationCursor() {
        Cursor rs = null;

        try {

            String sql = "select unreadCount, im_thread.type, sendStatus, dateTime, sessionId, text, username  from im_thread,contacts where im_thread.sessionId = contacts.contact_id union " +
                    "select unreadCount, im_thread.type, sendStatus, dateTime, sessionId, text, name  from im_thread,groups where im_thread.sessionId = groups.groupid  order by dateTime desc";

            SQLiteDatabase database = getInstance().sqliteDB();
            rs = database.rawQuery(sql, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rs;
    }

    /**
     * 根据会话号码查询会话表中的记录ID
     */
    public static long querySessionIdForBySessionId(String sessionId) {
        Cursor cursor = null;
        long threadId = 0L;
        // A null session ID skips the query and returns 0, as do no match and an SQLException;
        // otherwise the ID column of the first matching row is returned.
        if (null != sessionId) {

            final String where = "sessionId = ? ";
            final String[] whereArgs = {sessionId};

            try {
                SQLiteDatabase database = getInstance().sqliteDB();
                cursor = database.query("im_thread",
                        null, where, whereArgs, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        threadId = cursor.getLong(cursor
                                .getColumnIndexOrThrow("ID"));
                    }
                }
            } catch (SQLException e) {
                LogUtil.e(TAG + " " + e.toString(), e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return threadId;
    }

    /**
     * 插入对话
     */
    public static long insertSessionRecord(Message mail) {
        long id = -1;
        // Bad input throws before any database work, unlike the SQL errors below, which are
        // caught.
        if (mail == null || TextUtils.isEmpty(mail.getTargetId())) {
            throw new IllegalArgumentException(
                    "insert thread table im_threaderror , that Argument ECMessage:" + mail);
        }
        ContentValues initialValues = new ContentValues();
        try {
            initialValues
                    .put("sessionId", mail.getTargetId());
            initialValues
                    .put("dateTime", System.currentTimeMillis());
            initialValues.put("contactid", mail.getSenderUserId());
            SQLiteDatabase database = getInstance().sqliteDB();
            // Returns the new row ID, or -1 when insertOrThrow raises an SQLException, for example
            // on a constraint violation.
            id = database.insertOrThrow("im_thread",
                    null, initialValues);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (initialValues != null) {
                initialValues.clear();
            }
        }
        return id;
    }

    /**
     * Counts sessions that have unread messages rather than summing messages: rows with counts 2,
     * 0 and 5 give 2. Any error returns 0. It uses this instance's sqliteDB(), so it is called on
     * getInstance().
     */
    public int qureySessionUnreadCount() {
        int result = 0;
        Cursor cursor = null;
        try {
            final String unReadCount = "count(unreadCount)";
            String[] columnsList = {unReadCount};
            final String where = "unreadCount > 0";
            SQLiteDatabase database = sqliteDB();
            cursor = database.query("im_thread", columnsList,
                    where, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // The result column is named after the expression text itself, so the same
                    // string finds it.
                    final int index = cursor.getColumnIndex(unReadCount);
                    result = cursor.getInt(index);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG + " " + e.toString(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Sums unread messages over all sessions: rows with counts 2, 0 and 5 give 7. Any error
     * returns 0.
     */
    public int qureyAllSessionUnreadCount() {
        int result = 0;
        Cursor cursor = null;
        try {
            final String unReadCount = "sum(unreadCount)";
            String[] columnsList = {unReadCount};
            SQLiteDatabase database = sqliteDB();
            cursor = database.query("im_thread", columnsList,
                    null, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    final int index = cursor.getColumnIndex(unReadCount);
                    result = cursor.getInt(index);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG + " " + e.toString(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * True only when at least one row with that session ID was deleted; no match or an exception
     * gives false.
     */
    public static boolean deleteSessionById(String id) {
        try {
            String where = "sessionId=?";
            String[] whereArgs = {String.valueOf(id)};
            SQLiteDatabase database = getInstance().sqliteDB();
            int count;
            count = database.delete("im_thread", where, whereArgs);
            return count > 0;
        } catch (Exception e) {
            LogUtil.e(TAG + " " + e.toString(), e);
        }
        return false;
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
