/*
 * Opens the port.db SQLite database through ORMLite, creates its six entity tables on a fresh
 * install and migrates older schema versions step by step. Each entity DAO is fetched lazily by
 * its getter and cached in a field until close() clears every cache, after which the next getter
 * call asks getDao again. The search history helpers in this package get their DAOs here.
 */
package com.valtavan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.valtavan.common.util.MyLogger;
import com.valtavan.erp.model.CustomerSearchHistoryBean;
import com.valtavan.erp.model.HistoryBean;
import com.valtavan.port.model.GuestRemind;
import com.valtavan.port.model.GuestSearchHistory;
import com.valtavan.port.model.ModelWrapper;

import java.sql.SQLException;

/**
 * 数据库处理类
 */
public class OrmLiteDatabaseHelper extends OrmLiteSqliteOpenHelper {

    public static final String DATABASE_NAME = "port.db";

    // any time you make changes to your database objects, you may have to increase the database version
    public static final int DATABASE_VERSION = 9;

    // 信息列表的
    private Dao<ModelWrapper.MessageItem, String> messageDao = null;
    // 带看的数据库
    private Dao<GuestRemind, String> guestRemindDao = null;
    // 带看搜索的数据库
    private Dao<GuestSearchHistory, String> searchGuestHistoryDao = null;
    // 搜索详情的数据库
    private Dao<HistoryBean, String> historyDao = null;
    /**
     * Cached DAO for customer search history, filled by getCustomerSearchHistoryDao and reset by
     * close.
     */
    private Dao<CustomerSearchHistoryBean, String> customerSearchHistoryDao = null;
    // erp系统通知消息
    private Dao<ModelWrapper.ErpMessageItem, String> erpMessageDao = null;

    public OrmLiteDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void close() {
        // Caches are cleared after the helper closes, so the next getter call builds a fresh DAO
        // instead of returning one created before close.
        super.close();
        messageDao = null;
        guestRemindDao = null;
        searchGuestHistoryDao = null;
        historyDao = null;
        customerSearchHistoryDao = null;
        erpMessageDao = null;
    }

    /**
     * Each getter lets a SQLException from getDao reach its caller, and the null check means the
     * lookup runs only once until the next close.
     */
    public Dao<ModelWrapper.MessageItem, String> getMessageDao() throws SQLException {
        if (messageDao == null) {
            messageDao = getDao(ModelWrapper.MessageItem.class);
        }
        return messageDao;
    }

    public Dao<GuestRemind, String> getGuestRemindDao() throws SQLException {
        if (guestRemindDao == null) {
            guestRemindDao = getDao(GuestRemind.class);
        }
        return guestRemindDao;
    }

    public Dao<GuestSearchHistory, String> getSearchGuestHistoryDao() throws SQLException {
        if (searchGuestHistoryDao == null) {
            searchGuestHistoryDao = getDao(GuestSearchHistory.class);
        }
        return searchGuestHistoryDao;
    }

    public Dao<HistoryBean, String> getSearchHistoryDao() throws SQLException {
        if (historyDao == null) {
            historyDao = getDao(HistoryBean.class);
        }
        return historyDao;
    }

    public Dao<CustomerSearchHistoryBean, String> getCustomerSearchHistoryDao() throws SQLException {
        if (customerSearchHistoryDao == null) {
            customerSearchHistoryDao = getDao(CustomerSearchHistoryBean.class);
        }
        return customerSearchHistoryDao;
    }

    public Dao<ModelWrapper.ErpMessageItem, String> getErpMessageDao() throws SQLException {
        if (erpMessageDao == null) {
            erpMessageDao = getDao(ModelWrapper.ErpMessageItem.class);
        }
        return erpMessageDao;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        // All tables are created in one try in this order, so if one createTable throws, the
        // tables after it are skipped and the error is only logged.
        try {
            TableUtils.createTable(connectionSource, ModelWrapper.MessageItem.class);
            TableUtils.createTable(connectionSource, GuestRemind.class);
            TableUtils.createTable(connectionSource, GuestSearchHistory.class);
            TableUtils.createTable(connectionSource, HistoryBean.class);
            TableUtils.createTable(connectionSource, CustomerSearchHistoryBean.class);
            TableUtils.createTable(connectionSource, ModelWrapper.ErpMessageItem.class);

        } catch (Exception e) {
            MyLogger.getLogger().error(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The steps are cumulative: every block whose threshold exceeds oldVersion runs, in
            // order. Upgrading from version 5, for example, adds the three erpMessage columns and
            // then creates the customer history table.
            if (oldVersion < 2) {
                TableUtils.createTable(connectionSource, GuestRemind.class);
                TableUtils.createTable(connectionSource, GuestSearchHistory.class);
            }
            if (oldVersion < 3) {
                // Version 3 drops and recreates the MessageItem table, so any message rows stored
                // before are lost.
                TableUtils.dropTable(connectionSource, ModelWrapper.MessageItem.class, true);
                TableUtils.createTable(connectionSource, ModelWrapper.MessageItem.class);
            }

            if (oldVersion < 4) {
                TableUtils.createTable(connectionSource, HistoryBean.class);
            }

            if (oldVersion < 5) {
                TableUtils.createTable(connectionSource, ModelWrapper.ErpMessageItem.class);
            }

            if (oldVersion < 6) {
                // Each ALTER TABLE adds one nullable VARCHAR column to erpMessage, and rows that
                // already exist get null in it.
                final String sql = "ALTER TABLE erpMessage ADD COLUMN dailyReportCount VARCHAR";
                sqLiteDatabase.execSQL(sql);
            }
            if (oldVersion < 7) {
                final String sql = "ALTER TABLE erpMessage ADD COLUMN appointmentProcessId VARCHAR";
                sqLiteDatabase.execSQL(sql);
            }
            if (oldVersion < 8) {
                final String sql = "ALTER TABLE erpMessage ADD COLUMN reservaId VARCHAR";
                sqLiteDatabase.execSQL(sql);
            }

            // The customer search history table is added in version 9; it is created only if it
            // does not already exist.
            if (oldVersion < 9) {
                TableUtils.createTableIfNotExists(connectionSource, CustomerSearchHistoryBean.class);
            }

        } catch (SQLException e) {
            // A java.sql.SQLException from TableUtils skips the remaining steps and is only
            // logged.
            MyLogger.getLogger().error(e);
        }
    }
}
