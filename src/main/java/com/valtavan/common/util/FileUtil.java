package com.valtavan.common.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtil {

    /**
     * The app's own folder on external storage, or in internal storage when none is mounted. It
     * is created when missing.
     */
    public static String getAppRootPath(Context context) {
        File root = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = context.getExternalFilesDir(null);
        }
        if (root == null) {
            root = context.getFilesDir();
        }
        if (!root.exists()) {
            root.mkdirs();
        }
        return root.getAbsolutePath();
    }

    /**
     * "temp" under the app root, for camera shots and other short-lived files.
     */
    public static String getAppTempSDPath(Context context) {
        File temp = new File(getAppRootPath(context), "temp");
        if (!temp.exists()) {
            temp.mkdirs();
        }
        return temp.getAbsolutePath();
    }
}
