/*
 * Accepts a QR code image only if its header dimensions are positive and neither side exceeds 300
 * pixels. getAlarmMsg gives the warning text for a rejected image.
 */
package com.valtavan.photopicker.verify;

import android.graphics.BitmapFactory;

import com.louxun.brokerNew.R;
import com.valtavan.tinker.util.QFTinkerApplicationContext;

import java.io.Serializable;

/**
 * E录盘房源图片二维码
 * 	- 最大宽高：(300 X 300)像素
 **/
public class QRCodeVerfiyImpl implements PhotoVerifyInterface,Serializable {
    public static final int QRCODE_MIN_WIDTH=300;
    public static final int QRCODE_MIN_HEIGHT=300;
    @Override
    public boolean isVaild(String path) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the image header is read, so checking even a large file stays cheap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int imgHeight=options.outHeight;
        int imgWidth=options.outWidth;
        // The constants act as upper bounds here, and the >0 tests reject undecodable files, which
        // report -1. Examples: 300x300 passes, 301x200 fails, and -1x-1 fails.
        if(imgWidth>0&&imgHeight>0&&imgWidth<=QRCODE_MIN_WIDTH&&imgHeight<=QRCODE_MIN_HEIGHT){//宽和高都不能超过300
            return true;
        }
        return false;
    }

    @Override
    public String getAlarmMsg() {
        return QFTinkerApplicationContext.application.getString(R.string.alarm_qrcode_photo);
    }
}
