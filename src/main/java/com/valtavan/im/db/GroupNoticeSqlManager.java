/*
 * Singleton that has no table operations of its own; reset() closes the shared database through
 * release() and drops the instance, so the next getInstance() builds a new one.
 */
package com.valtavan.im.db;

/**
 * 群组通知表操作类
 */
public class GroupNoticeSqlManager extends AbstractSQLManager {

    private static GroupNoticeSqlManager instance;

    private GroupNoticeSqlManager() {
    }

    public static GroupNoticeSqlManager getInstance() {
        if (instance == null) {
            instance = new GroupNoticeSqlManager();
        }
        return instance;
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
