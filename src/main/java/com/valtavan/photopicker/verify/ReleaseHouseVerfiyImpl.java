/*
 * Validates a house-listing photo from its header dimensions. It requires at least 800 pixels wide
 * and 600 high, and landscape orientation. getAlarmMsg returns the warning for a rejected photo.
 */
package com.valtavan.photopicker.verify;

import android.graphics.BitmapFactory;

import com.louxun.brokerNew.R;
import com.valtavan.tinker.util.QFTinkerApplicationContext;

import java.io.Serializable;

/**
 * E录盘发布房源
 * - 最小宽高：(800 X 600)像素
 */
public class ReleaseHouseVerfiyImpl implements PhotoVerifyInterface, Serializable {
    public static final int IMG_HOUSE_MIN_WIDTH=800;
    public static final int IMG_HOUSE_MIN_HEIGHT=600;
    @Override
    public boolean isVaild(String path) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding; an unreadable file reports -1 sizes and fails the first check.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int imgHeight=options.outHeight;
        int imgWidth=options.outWidth;
        // Size is checked first. For example, 700x900 is rejected here before orientation is
        // considered.
        if(imgWidth<IMG_HOUSE_MIN_WIDTH||imgHeight<IMG_HOUSE_MIN_HEIGHT){//宽不能小于800，高不能小于600
            return false;
        }
        // Width must strictly exceed height: 800x800 meets the size minimum but is rejected here,
        // while 1024x768 passes both checks.
        if(imgWidth<=imgHeight){//只能为横向
            return false;
        }
        return true;
    }

    @Override
    public String getAlarmMsg() {
        return QFTinkerApplicationContext.application.getString(R.string.alarm_release_house_photo);
    }
}
