/*
 * Defines the external-storage folders for IM voice and image files and creates them when storage
 * is mounted.
 */
package com.valtavan.im.util;

import android.os.Environment;

import java.io.File;

/**
 * IM 语音、图片在SD卡上的目录
 */
public class FileAccessor {

    /**
     * Computed once when the class loads, from the external storage root at that moment.
     */
    public static final String APPS_ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/valtavan";
    public static final String IMESSAGE_VOICE = APPS_ROOT_DIR + "/voice";
    public static final String IMESSAGE_IMAGE = APPS_ROOT_DIR + "/image";

    /**
     * 有SD卡时创建各目录
     */
    public static void initFileAccess() {
        if (!CCPUtil.isExistExternalStore()) {
            return;
        }
        // Existing folders are skipped; a failure to create one is only logged, and the rest are
        // still tried.
        for (String path : new String[]{APPS_ROOT_DIR, IMESSAGE_VOICE, IMESSAGE_IMAGE}) {
            File dir = new File(path);
            if (!dir.exists() && !dir.mkdirs()) {
                LogUtil.w(LogUtil.getLogUtilsTag(FileAccessor.class), "can't create " + path);
            }
        }
    }
}
