/*
 * Maps one imginfo row to fields and back: setCursor reads every column from the cursor's current
 * row, and buildContentValues writes them all for an insert or update. offset, msgSvrId, status
 * and nettimes have no accessors, so they only travel between a cursor and the values.
 */
package com.valtavan.im.model;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * imginfo 表中的一张图片
 */
public class ImgInfo {
    /**
     * 0 means the row has no key yet.
     */
    private int id;
    private String msglocalid;
    private String bigImgPath;
    private String thumbImgPath;
    private int offset;
    private int totalLen;
    /**
     * Stored as int, matching the INTEGER createtime column read by setCursor.
     */
    private int createtime;
    private String msgSvrId;
    private int status;
    private int nettimes;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMsglocalid() {
        return msglocalid;
    }

    public void setMsglocalid(String msglocalid) {
        this.msglocalid = msglocalid;
    }

    public String getBigImgPath() {
        return bigImgPath;
    }

    public void setBigImgPath(String bigImgPath) {
        this.bigImgPath = bigImgPath;
    }

    public String getThumbImgPath() {
        return thumbImgPath;
    }

    public void setThumbImgPath(String thumbImgPath) {
        this.thumbImgPath = thumbImgPath;
    }

    public int getTotalLen() {
        return totalLen;
    }

    public void setTotalLen(int totalLen) {
        this.totalLen = totalLen;
    }

    public int getCreatetime() {
        return createtime;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public ContentValues buildContentValues() {
        ContentValues values = new ContentValues();
        // A positive id is written so the row keeps that key; with 0 the column is left out and
        // SQLite assigns the INTEGER PRIMARY KEY.
        if (id > 0) {
            values.put("ID", id);
        }
        values.put("msglocalid", msglocalid);
        values.put("bigImgPath", bigImgPath);
        values.put("thumbImgPath", thumbImgPath);
        values.put("offset", offset);
        values.put("totalLen", totalLen);
        values.put("createtime", createtime);
        values.put("msgSvrId", msgSvrId);
        values.put("status", status);
        values.put("nettimes", nettimes);
        return values;
    }

    /**
     * 从游标当前行读出各列
     */
    public void setCursor(Cursor cursor) {
        // The cursor must be on a row that has all ten columns, such as one from a query with a
        // null projection.
        id = cursor.getInt(cursor.getColumnIndex("ID"));
        msglocalid = cursor.getString(cursor.getColumnIndex("msglocalid"));
        bigImgPath = cursor.getString(cursor.getColumnIndex("bigImgPath"));
        thumbImgPath = cursor.getString(cursor.getColumnIndex("thumbImgPath"));
        offset = cursor.getInt(cursor.getColumnIndex("offset"));
        totalLen = cursor.getInt(cursor.getColumnIndex("totalLen"));
        createtime = cursor.getInt(cursor.getColumnIndex("createtime"));
        msgSvrId = cursor.getString(cursor.getColumnIndex("msgSvrId"));
        status = cursor.getInt(cursor.getColumnIndex("status"));
        nettimes = cursor.getInt(cursor.getColumnIndex("nettimes"));
    }
}
