/*
 * Stores image metadata for messages in the imginfo table and hands out row IDs before rows are
 * written. The constructor reads the highest existing ID once and sets the static counter
 * column_index one past it. createImgInfo and getThumbImgInfo each bump that counter before using
 * it as the new object's ID; callers then persist the object with insertImageInfo or
 * updateImageInfo. getImgInfo reads a row back by local message ID. reset releases the manager and
 * clears the instance, so the next getInstance rescans the table for the counter.
 */
package com.valtavan.im.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.valtavan.im.model.ImgInfo;
import com.valtavan.im.util.ECPDateUtil;
import com.valtavan.im.util.ECPFileUtils;
import com.valtavan.im.util.LogUtil;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.HashMap;

/**
 * img info 图片信息操作类
 */
public class ImgInfoSqlManager extends AbstractSQLManager {
    static final String TABLES_NAME_IMGINFO = "imginfo";
    /**
     * Created on first getInstance call and set to null by release.
     */
    public static ImgInfoSqlManager mInstance;
    /**
     * 缓存表里最新ID 状态id
     */
    private static int column_index = 1;

    /**
     * 细缩略图
     */
    public HashMap<String, Bitmap> imgThumbCache = new HashMap<String, Bitmap>(
            20);

    /**
     * Rows are sorted by ID ascending, so moveToLast gives the largest: a highest ID of 41 sets
     * column_index to 42. With an empty table the counter keeps its current value, which starts at
     * 1.
     */
    private ImgInfoSqlManager() {
        SQLiteDatabase database = sqliteDB();
        Cursor cursor;
        cursor = database.query(TABLES_NAME_IMGINFO, null, null, null,
                null, null, "ID ASC ");
        if (cursor.getCount() > 0 && cursor.moveToLast()) {
            column_index = cursor.getInt(cursor
                    .getColumnIndex("ID")) + 1;
        }
        cursor.close();
        LogUtil.d(LogUtil.getLogUtilsTag(getClass()), "loading new img id:"
                + column_index);
    }

    /**
     * 图片表信息
     */
    public class ImgInfoColumn extends
            AbstractSQLManager.BaseColumn {
        /**
         * 本地消息id
         */
        public static final String MSG_LOCAL_ID = "msglocalid";

        /**
         * 大图路径
         */
        public static final String BIG_IMGPATH = "bigImgPath";

        /**
         * 缩略图路径
         */
        public static final String THUMBIMG_PATH = "thumbImgPath";

        /**
         * 偏移量
         */
        public static final String OFFSET = "offset";

        /**
         * 文件大小
         */
        public static final String TOTALLEN = "totalLen";
        /**
         * 消息创建时间
         */
        public static final String CREATE_TIME = "createtime";
        /**
         * 网络消息id
         */
        public static final String MSGSVR_ID = "msgSvrId";
        /**
         * 文件状态
         */
        public static final String STATUS = "status";
        /**
         * 下载尝试次数
         */
        public static final String NET_TIMES = "nettimes";

        public ImgInfoColumn() {
            super();
        }
    }

    public static ImgInfoSqlManager getInstance() {
        if (mInstance == null) {
            mInstance = new ImgInfoSqlManager();
        }
        return mInstance;
    }

    /**
     * 插入图片信息
     */
    public long insertImageInfo(ImgInfo img) {
        // Null input or an ImgInfo with no values returns -1 without touching the database;
        // otherwise this is the row ID from insert, and any exception is logged and also gives -1.
        long id = -1;
        if (img == null) {
            return id;
        }
        ContentValues values = img.buildContentValues();

        if (values.size() == 0) {
            return id;
        }
        try {
            SQLiteDatabase database = sqliteDB();
            id = database.insert(TABLES_NAME_IMGINFO,
                    null, values);
        } catch (Exception e) {
            LogUtil.e(TAG + " insert imgInfo error = "
                    + e.getMessage(), e);
        }
        return id;
    }

    /**
     * 按ID更新图片信息
     */
    public long updateImageInfo(ImgInfo img) {
        // Despite the name, a successful call returns the number of rows updated, which is 0 when
        // no row has this ID; null input, empty values or an exception give -1.
        long id = -1;
        if (img == null) {
            return id;
        }
        ContentValues values = img.buildContentValues();
        if (values.size() == 0) {
            return id;
        }
        try {
            // Matches the row whose ID equals the ImgInfo's ID, which the create methods take from
            // column_index.
            String where = "ID = " + img.getId();
            SQLiteDatabase database = sqliteDB();
            id = database.update(TABLES_NAME_IMGINFO, values, where,
                    null);
        } catch (Exception e) {
            LogUtil.e(TAG + " insert imgInfo error = "
                    + e.getMessage(), e);
        }
        return id;
    }

    /**
     * 创建圖片信息
     */
    public ImgInfo createImgInfo(String img) {
        // Returns null for an empty path. The object is built but not stored. Because the counter
        // is bumped before use, a highest table ID of 41 gives 42 after construction, so the first
        // object created gets ID 43.
        ImgInfo imgInfo = null;
        if (TextUtils.isEmpty(img)) {
            return imgInfo;
        }
        imgInfo = new ImgInfo();
        column_index = column_index + 1;
        imgInfo.setId(column_index);
        // Both the large and thumbnail paths point to the same file, and totalLen is that file's
        // length.
        imgInfo.setBigImgPath(img);
        imgInfo.setThumbImgPath(img);
        imgInfo.setCreatetime((int) (ECPDateUtil.getCurrentTime()));
        //大图大小
        imgInfo.setTotalLen(ECPFileUtils
                .decodeFileLength(img));

        LogUtil.d(LogUtil.getLogUtilsTag(getClass()), "insert: compress img size = " + imgInfo.getTotalLen() );

        return imgInfo;
    }

    /**
     * 创建圖片信息
     */
    public ImgInfo getThumbImgInfo(Message ecmessageImage) {
        ImgInfo imgInfo = null;
        // The content is cast to ImageMessage, so a message with any other content type throws
        // ClassCastException. If either URI is missing or empty, null is returned and the counter
        // is not advanced.
        ImageMessage imgMessage = (ImageMessage) ecmessageImage.getContent();
        if (imgMessage.getThumUri() == null || imgMessage.getRemoteUri() == null
                || TextUtils.isEmpty(imgMessage.getThumUri().toString())
                || TextUtils.isEmpty(imgMessage.getRemoteUri().toString())) {
            return imgInfo;
        }

        imgInfo = new ImgInfo();
        column_index = column_index + 1;
        imgInfo.setId(column_index);
        // The check above already returned for an empty thumbnail URI, so this branch always runs
        // and the large path is the remote URI.
        if (!TextUtils.isEmpty(imgMessage.getThumUri().toString())) {
            imgInfo.setBigImgPath(imgMessage.getRemoteUri().toString());
        } else {
            imgInfo.setBigImgPath(null);
        }
        imgInfo.setThumbImgPath(imgMessage.getThumUri().toString());
        // The local message ID is stored as decimal text, e.g. 57 becomes "57", which is the key
        // getImgInfo searches by.
        imgInfo.setMsglocalid(ecmessageImage.getMessageId() + "");
        imgInfo.setCreatetime((int) (ECPDateUtil.getCurrentTime()));
        //大图大小
        imgInfo.setTotalLen(ECPFileUtils
                .decodeFileLength(imgMessage.getThumUri().toString()));


        LogUtil.d(LogUtil.getLogUtilsTag(getClass()), "insert: compress img size = " + imgInfo.getTotalLen() );

        return imgInfo;
    }


    /**
     * 根据本地消息ID查找图片信息
     */
    public ImgInfo getImgInfo(String localId) {
        // Never returns null: when no row matches, the result is a blank ImgInfo. If several rows
        // share the local ID, only the first is read, and setCursor runs before the cursor is
        // closed.
        ImgInfo info = new ImgInfo();
        String where = ImgInfoColumn.MSG_LOCAL_ID + "=?";
        String[] whereArgs = {String.valueOf(localId)};
        SQLiteDatabase database = sqliteDB();
        Cursor cursor;
        cursor = database.query(TABLES_NAME_IMGINFO, null,
                where, whereArgs, null, null, null);
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            info.setCursor(cursor);
        }
        cursor.close();
        return info;
    }


    /**
     * 重置所有图片相关
     */
    public static void reset() {
        getInstance().release();
    }

    @Override
    protected void release() {
        // The base release runs first, then the instance is cleared so the next getInstance
        // rereads the highest ID.
        super.release();
        mInstance = null;
    }
}
