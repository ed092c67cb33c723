/*
 * A search-history record stored with ORMLite in table qf_search_history, with the keyword as its
 * id column. Equality and hashing use keyword and rid together, while ordering uses keyword alone.
 * The display name is the keyword.
 */
package com.valtavan.erp.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valtavan.callback.IDisplay;

/**
 * 搜索历史
 */
@DatabaseTable(tableName = "qf_search_history")
public class HistoryBean implements IDisplay, Comparable<HistoryBean> {

    public HistoryBean() {
    }

    public HistoryBean(String keyword, String searchType, String rid, String content, long lasted_update) {
        this.keyword = keyword;
        this.searchType = searchType;
        this.rid = rid;
        this.content = content;
        this.lasted_update = lasted_update;
    }

    /**
     * As the id column, keyword identifies the row, so two stored rows cannot share a keyword even
     * when their rid differs.
     */
    @DatabaseField(id = true)
    public String keyword;
    @DatabaseField
    public String searchType;
    @DatabaseField
    public String rid;
    @DatabaseField
    public String content;
    /**
     * A caller-supplied long value stored with the record; nothing in this class reads it.
     */
    @DatabaseField
    public long lasted_update;

    /**
     * Two beans are equal only when both are exactly HistoryBean (subclasses never match) and
     * their keyword and rid are both equal. Both fields of this instance are dereferenced, so they
     * must be non-null.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null) {
            if (this == obj) {
                result = true;
            } else if (this.getClass() == obj.getClass()) {
                HistoryBean p = (HistoryBean) obj;
                result = (this.keyword.equals(p.keyword) && this.rid.equals(p.rid));
            }
        }
        return result;
    }

    /**
     * Combines the two fields as 31*h(keyword)+h(rid), treating null as 0, so beans that are equal
     * hash alike.
     */
    @Override
    public int hashCode() {
        int result = keyword == null ? 0 : keyword.hashCode();
        return 31 * result + (rid == null ? 0 : rid.hashCode());
    }

    /**
     * Returns 0 for the same keyword and orders by keyword otherwise.
     */
    @Override
    public int compareTo(HistoryBean another) {
        // Uses natural String order, so two beans with the same keyword but different rid compare
        // as 0 while equals returns false.
        return keyword.compareTo(another.keyword);
    }

    @Override
    public String getDisplayName() {
        return keyword;
    }
}
