/*
 * Static helpers over the CustomerSearchHistoryBean DAO that the database helper supplies. One
 * reads the newest search entries for a login ID, one deletes all entries for a login ID, and one
 * inserts or updates a single entry. Each method fetches the DAO on every call and prints a
 * SQLException's stack trace instead of throwing it.
 */
package com.valtavan.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.valtavan.common.util.MyLogger;
import com.valtavan.erp.model.CustomerSearchHistoryBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CustomerSearchHistoryDao {
    public static final int MAX = 10;

    /**
     * Returns at most MAX rows (offset 0, count 10) for the bound loginId, newest lasted_update
     * first. The columns are listed in the order mapRow reads them.
     */
    static public String QUERY_CUSTOMER_SEARCH_HISTORY = "select " +
            "keyword, rid, loginId, content, lasted_update" +
            " from qf_customer_search_history where loginId = ? order by lasted_update desc limit 0, " +
            MAX;

    public CustomerSearchHistoryDao() {
    }

    /**
     * 根据登录ID查询搜索历史
     *
     * @return
     */
    public static List<CustomerSearchHistoryBean> queryByType(OrmLiteDatabaseHelper databaseHelper, String loginId) {
        List<CustomerSearchHistoryBean> results;
        try {
            Dao<CustomerSearchHistoryBean, String> dao = databaseHelper.getCustomerSearchHistoryDao();
            GenericRawResults<CustomerSearchHistoryBean> resultList = dao.queryRaw(QUERY_CUSTOMER_SEARCH_HISTORY, new RawRowMapper<CustomerSearchHistoryBean>() {
                @Override
                public CustomerSearchHistoryBean mapRow(String[] columnNames, String[] resultColumns)
                        throws SQLException {
                    // Columns are mapped by position, and Long.parseLong needs the fifth column,
                    // lasted_update, to hold decimal text.
                    return new CustomerSearchHistoryBean(resultColumns[0], resultColumns[1], resultColumns[2],
                            resultColumns[3], Long.parseLong(resultColumns[4]));
                }
            }, loginId);
            results = resultList.getResults();
        } catch (SQLException e) {
            e.printStackTrace();
            // On a SQLException, callers get an empty list instead of an exception.
            results = new ArrayList<>();
        }
        return results;
    }

    /**
     * 删除
     *
     * @param databaseHelper
     * @param loginId
     */
    public static void deleteAllByloginId(OrmLiteDatabaseHelper databaseHelper, String loginId) {
        try {
            Dao<CustomerSearchHistoryBean, String> dao = databaseHelper.getCustomerSearchHistoryDao();
            DeleteBuilder<CustomerSearchHistoryBean, String> deleteBuilder = dao.deleteBuilder();
            // Matches on the loginId column, so every history row of that login is removed in a
            // single delete statement.
            deleteBuilder.where().eq("loginId", loginId);
            dao.delete(deleteBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void addHistory(OrmLiteDatabaseHelper databaseHelper, CustomerSearchHistoryBean bean) {
        try {
            Dao<CustomerSearchHistoryBean, String> dao = databaseHelper.getCustomerSearchHistoryDao();
            // createOrUpdate inserts the bean or updates the row with the same ID, and the log
            // line records which of the two happened.
            Dao.CreateOrUpdateStatus status = dao.createOrUpdate(bean);
            MyLogger.getLogger().i("--update status:" + status.isUpdated());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
