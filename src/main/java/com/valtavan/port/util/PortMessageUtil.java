/*
 * Reads and writes a user's notification messages in an OrmLite table through raw SQL and the
 * message DAO. loadData returns one person's rows newest first, and queryRecent builds its summary
 * from the first of them. updateData sets fflag to 1 on all of that person's rows, deleteData
 * removes a single row by id, and addMesage derives the row id before upserting. The key builders
 * produce per-user preference keys.
 */
package com.valtavan.port.util;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RawRowMapper;
import com.valtavan.db.OrmLiteDatabaseHelper;
import com.valtavan.port.model.ModelWrapper.MessageItem;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PortMessageUtil {

    /**
     * The column order here must match the positional indexes used in loadData's row mapper.
     */
    public static String QUERY_ALL_NEW_MESSAGE = "select messageId, personId, notifyId, parentTitle, title, " +
            "msg, time, basetype, mtype, howToUpgrade, fflag from message where personId = ? order by time desc";

    /**
     * Marks every message of the person, not just one row.
     */
    public static String QUERY_UPDATE_MESSAGE = "update message set fflag = 1  where personId = ?";


    /**
     * SQL errors are printed and turned into an empty list, so callers never receive null from
     * this method.
     */
    public static List<MessageItem> loadData(OrmLiteDatabaseHelper databaseHelper, final String userId) {
        List<MessageItem> ret;

        // An empty or null user skips the database entirely.
        if (TextUtils.isEmpty(userId)) {
            return new ArrayList<>();
        }

        try {
            Dao<MessageItem, String> shopMessageDao = databaseHelper.getMessageDao();
            ret = shopMessageDao.queryRaw(QUERY_ALL_NEW_MESSAGE, new RawRowMapper<MessageItem>() {
                        @Override
                        public MessageItem mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
                            // Columns are read by position. notifyId (index 2) and fflag (index
                            // 10) are parsed as integers. Only SQLException is caught, so a
                            // non-numeric value in either column throws out to the caller.
                            return new MessageItem(
                                    resultColumns[0], resultColumns[1], Integer.parseInt(resultColumns[2]),
                                    resultColumns[3], resultColumns[4], resultColumns[5], resultColumns[6],
                                    resultColumns[7], resultColumns[8], resultColumns[9], Integer.valueOf(resultColumns[10]));
                        }
                    }
                    , userId).getResults();

        } catch (SQLException e) {
            e.printStackTrace();
            ret = new ArrayList<>();
        }


        return ret;
    }


    public static MesssgeRecent queryRecent(OrmLiteDatabaseHelper databaseHelper, String personId) {
        MesssgeRecent unRead = null;
        List<MessageItem> ret = loadData(databaseHelper, personId);
        // Because of the "time desc" ordering, index 0 is the newest message. With no messages the
        // method returns null.
        if (ret != null && ret.size() > 0) {
            unRead = new MesssgeRecent(ret.get(0).parentTitle, ret.get(0).msg, ret.get(0).time);
        }
        return unRead;
    }

    public static boolean deleteData(OrmLiteDatabaseHelper databaseHelper, String messageId) {
        boolean result = true;
        try {
            Dao<MessageItem, String> shopMessageDao = databaseHelper.getMessageDao();

            // Success means exactly one row was removed, so an unknown id (0 rows) returns false.
            if (shopMessageDao.deleteById(messageId) != 1) {
                result = false;
            }

        } catch (SQLException e) {
            e.printStackTrace();
            result = false;
        }

        return result;

    }

    public static void updateData(OrmLiteDatabaseHelper databaseHelper, String userId) {
        try {
            Dao<MessageItem, String> shopMessageDao = databaseHelper.getMessageDao();
            shopMessageDao.updateRaw(QUERY_UPDATE_MESSAGE, userId);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * The SQLException is left to the caller. The item is changed in place: it gets the owner and
     * a composite id before the upsert.
     */
    public static void addMesage(Dao<MessageItem, String> messageDao, MessageItem messageItem, String userId) throws SQLException {
        messageItem.personId = userId;
        // The user id and notifyId are joined as strings, so user "u1" with notifyId 42 gives
        // "u142". The same notice for the same user therefore updates its existing row.
        messageItem.messageId = userId + messageItem.notifyId;
        messageDao.createOrUpdate(messageItem);
    }

    public static String genMaxReadNotifyKey(String userId) {
        return userId + "__maxMsgId";
    }

    /**
     * For example, ("u1", 7) gives "u1__maxMsgId_7_needUpload", which builds on
     * genMaxReadNotifyKey.
     */
    public static String genNeedUploadMsgMaxKey(String userId, int msgId) {
        return genMaxReadNotifyKey(userId) + "_" + msgId + "_needUpload";
    }

    /**
     * Holds only the parentTitle, msg and time of a user's newest message.
     */
    public static class MesssgeRecent {
        public String title;
        public String msg;
        public String time;

        public MesssgeRecent(String title, String msg, String time) {
            this.title = title;
            this.msg = msg;
            this.time = time;
        }
    }
}
