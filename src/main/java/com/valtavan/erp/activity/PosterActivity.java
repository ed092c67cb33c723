package com.valtavan.erp.activity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.valtavan.app.base.BaseActivity;

/**
 * 房源海报。这里只有 BitmapHelper2 用到的按 content uri 查文件路径。
 */
public class PosterActivity extends BaseActivity {

    /**
     * 查询媒体库中 uri 对应文件的真实路径，查不到时返回 null
     */
    public static String getFilePathByContentResolver(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        String filePath = null;
        if (c == null) {
            return null;
        }
        try {
            if (c.getCount() == 1 && c.moveToFirst()) {
                filePath = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } finally {
            c.close();
        }
        return filePath;
    }
}
