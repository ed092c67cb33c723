/*
 * Delegates to Universal Image Loader's StorageUtils, so the directory is the one that library
 * picks for its cache.
 */
package com.valtavan.autoupdate;

import android.content.Context;

import java.io.File;

/**
 * 新版本apk的下载目录：有SD卡时为外部缓存目录（安装程序可读），否则为应用缓存目录
 */
public class StorageUtils {

    public static File getCacheDirectory(Context context) {
        return com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(context);
    }
}
