/*
 * Keeps one SQLite database per IM account, shared by every manager subclass through a single
 * static helper that is only touched under the AbstractSQLManager.class lock. sqliteDB() creates
 * the helper on first use, naming the file from the current IM user id, and returns the writable
 * database. release() closes the helper and clears it, so the next sqliteDB() opens the file
 * again, possibly for a different account. DatabaseHelper creates all five tables the first time a
 * file is created.
 */
package com.valtavan.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.valtavan.im.util.CCPAppManager;
import com.valtavan.im.util.LogUtil;
import com.valtavan.im.util.RongCloudIMUtils;

/**
 * IM 本地数据库的基类。每个IM账号一个数据库文件，所有表管理类共用一个连接，
 * 第一次调用 sqliteDB() 时才打开，release() 关闭后下次使用再重新打开
 */
public abstract class AbstractSQLManager {

    public static final String TAG = LogUtil.getLogUtilsTag(AbstractSQLManager.class);

    /**
     * With onUpgrade empty, onCreate only runs for a new file, so table changes reach existing
     * files only if this number rises and onUpgrade handles the change.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_PREFIX = "valtavan_im";

    /**
     * One helper for the whole process, shared by all subclasses; read and replaced only inside
     * the class-level lock.
     */
    private static DatabaseHelper sDatabaseHelper;

    public AbstractSQLManager() {
    }

    /**
     * 当前IM账号的数据库，按需打开
     */
    public SQLiteDatabase sqliteDB() {
        synchronized (AbstractSQLManager.class) {
            // The file name is fixed when the helper is made; for user id "u1" it is
            // "valtavan_im_u1.db", and for an empty id it is "valtavan_im.db". Switching account
            // changes the file only after release().
            if (sDatabaseHelper == null) {
                String userId = RongCloudIMUtils.getQChatCurrentUserId();
                String name = TextUtils.isEmpty(userId) ? DATABASE_PREFIX + ".db" : DATABASE_PREFIX + "_" + userId + ".db";
                sDatabaseHelper = new DatabaseHelper(CCPAppManager.getContext(), name);
            }
            // Opens the file on first call (running onCreate for a new file) and can throw if it
            // cannot be opened; the IMessageSqlManager callers catch this.
            return sDatabaseHelper.getWritableDatabase();
        }
    }

    /**
     * Closes the connection that every manager shares, not just the caller's.
     */
    protected void release() {
        synchronized (AbstractSQLManager.class) {
            if (sDatabaseHelper != null) {
                sDatabaseHelper.close();
                sDatabaseHelper = null;
            }
        }
    }

    /**
     * 各表共有的列
     */
    public static class BaseColumn {
        public static final String ID = "ID";

        public BaseColumn() {
        }
    }

    /**
     * Creates the schema on first open of each account file; column names here must match the keys
     * used in ContentValues and cursor reads elsewhere.
     */
    static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context, String name) {
            super(context, name, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS contacts (ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "contact_id TEXT UNIQUE, username TEXT, remark TEXT, contact_userid TEXT, "
                    + "contact_latitude REAL, contact_longtitude REAL, contact_head_url TEXT, "
                    + "contact_phone TEXT, IS_ADD_SERVER INTEGER DEFAULT 0)");
            db.execSQL("CREATE TABLE IF NOT EXISTS im_thread (ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "sessionId TEXT UNIQUE, contactid TEXT, dateTime INTEGER, text TEXT, "
                    + "type INTEGER DEFAULT 10, unreadCount INTEGER DEFAULT 0, sendStatus INTEGER DEFAULT 0)");
            db.execSQL("CREATE TABLE IF NOT EXISTS groups (groupid TEXT PRIMARY KEY, name TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS imginfo (ID INTEGER PRIMARY KEY, msglocalid TEXT, "
                    + "bigImgPath TEXT, thumbImgPath TEXT, offset INTEGER, totalLen INTEGER, "
                    + "createtime INTEGER, msgSvrId TEXT, status INTEGER, nettimes INTEGER)");
            // Uses the same constant that IMessageSqlManager uses in its queries.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + IMessageSqlManager.TABLES_NAME_IM_MESSAGE
                    + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, msgid TEXT, sessionId TEXT, sender TEXT, "
                    + "box INTEGER, msgType INTEGER, text TEXT, uri TEXT, thumbUri TEXT, remoteUri TEXT, "
                    + "duration INTEGER, sendStatus INTEGER, serverTime INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
