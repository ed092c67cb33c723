/*
 * Static helpers over the HistoryBean DAO: reading the newest search keywords of one search type,
 * deleting all entries of a type, and saving one entry. Each method fetches the DAO from
 * OrmLiteDatabaseHelper on every call, and a SQLException is printed, never thrown.
 */
package com.valtavan.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.valtavan.common.util.MyLogger;
import com.valtavan.erp.model.HistoryBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class HistoryDao {
    public static final int MAX = 5;

    /**
     * The searchType placeholder is bound by queryByType, and "limit 0, 5" caps the result at the
     * MAX newest rows by lasted_update.
     */
    static public String QUERY_SEARCH_HISTORY = "select " +
            "keyword, searchType, rid, content, lasted_update" +
            " from qf_search_history where searchType = ? order by lasted_update desc limit 0, " +
            MAX;
    public static String DELETE_SEARCH_HISTORY = "delete from qf_search_history where searchType = ?";

    public HistoryDao() {
    }

    /**
     * 根据查询类型查询搜索历史
     *
     * @param searchType
     * @return
     */
    public static List<HistoryBean> queryByType(OrmLiteDatabaseHelper databaseHelper, String searchType) {
        List<HistoryBean> results;
        try {
            Dao<HistoryBean, String> dao = databaseHelper.getSearchHistoryDao();
            GenericRawResults<HistoryBean> resultList = dao.queryRaw(QUERY_SEARCH_HISTORY, new RawRowMapper<HistoryBean>() {
                @Override
                public HistoryBean mapRow(String[] columnNames, String[] resultColumns)
                        throws SQLException {
                    // Maps the selected columns by position: keyword, searchType, rid, content,
                    // then lasted_update parsed as a long.
                    return new HistoryBean(resultColumns[0], resultColumns[1], resultColumns[2],
                            resultColumns[3], Long.parseLong(resultColumns[4]));
                }
            }, searchType);
            results = resultList.getResults();
        } catch (SQLException e) {
            e.printStackTrace();
            // A database error yields an empty list, so callers can iterate without a null check.
            results = new ArrayList<>();
        }
        return results;
    }

    /**
     * 删除
     *
     * @param databaseHelper
     * @param searchType
     */
    public static void deleteAllByType(OrmLiteDatabaseHelper databaseHelper, String searchType) {
        try {
            Dao<HistoryBean, String> dao = databaseHelper.getSearchHistoryDao();
            DeleteBuilder<HistoryBean, String> deleteBuilder = dao.deleteBuilder();
            // Builds the delete through ORMLite with searchType as a bound equality condition.
            deleteBuilder.where().eq("searchType", searchType);
            dao.delete(deleteBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void addHistory(OrmLiteDatabaseHelper databaseHelper, HistoryBean bean) {
        try {
            Dao<HistoryBean, String> dao = databaseHelper.getSearchHistoryDao();
            // Saving an entry whose ID already exists updates that row instead of adding a
            // duplicate, and the log line shows which case applied.
            Dao.CreateOrUpdateStatus status = dao.createOrUpdate(bean);
            MyLogger.getLogger().i("--update status:" + status.isUpdated());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
