/*
 * Checks a picked image against the complaint photo rule by reading only its header dimensions. It
 * rejects anything narrower or shorter than 300 pixels, and getAlarmMsg supplies the warning text
 * to show when the check fails.
 */
package com.valtavan.photopicker.verify;

import android.graphics.BitmapFactory;

import com.louxun.brokerNew.R;
import com.valtavan.tinker.util.QFTinkerApplicationContext;

import java.io.Serializable;

/**
 * E录盘投诉
 * - 最小宽高：300 X 300像素
 */
public class ComplainVerfiyImpl implements PhotoVerifyInterface,Serializable {
    public static final int IMG_COMPLAIN_MIN_WIDTH=300;
    public static final int IMG_COMPLAIN_MIN_HEIGHT=300;
    @Override
    public boolean isVaild(String path) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth/outHeight without loading pixels. An undecodable
        // file reports -1 for both, which falls below the minimum and is rejected.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int imgHeight=options.outHeight;
        int imgWidth=options.outWidth;
        // Both sides must reach 300: 300x300 passes, while 1200x299 fails on height alone.
        if(imgWidth<IMG_COMPLAIN_MIN_WIDTH||imgHeight<IMG_COMPLAIN_MIN_HEIGHT){//宽和高都不能小于300
            return false;
        }
        return true;
    }

    @Override
    public String getAlarmMsg() {
        return QFTinkerApplicationContext.application.getString(R.string.alarm_release_house_complain);
    }
}
