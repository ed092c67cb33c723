package com.valtavan.im.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * IM 文件工具
 */
public class ECPFileUtils {

    /**
     * 文件大小（字节），路径可以是 file:// 地址；文件不存在时为0
     */
    public static int decodeFileLength(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        if (path.startsWith("file://")) {
            path = Uri.parse(path).getPath();
        }
        File file = new File(path);
        // A missing file gives 0, the same as an empty path.
        return file.exists() ? (int) file.length() : 0;
    }
}
