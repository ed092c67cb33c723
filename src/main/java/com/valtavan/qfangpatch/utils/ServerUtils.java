/*
 * Locates patch files under the app's private files directory and copies a stream into a file.
 */
package com.valtavan.qfangpatch.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 补丁文件与 version.info 的存放位置
 */
public final class ServerUtils {
    private static final String SERVER_DIR = "tinker_server";

    private ServerUtils() {
    }

    public static File getServerDirectory(Context context) {
        return new File(context.getFilesDir(), SERVER_DIR);
    }

    public static File getServerFile(Context context, String appVersion, String patchVersion) {
        // For example, app "3.2.0" and patch "1.2" give tinker_server/3.2.0_1.2.apk.
        return new File(getServerDirectory(context), appVersion + "_" + patchVersion + ".apk");
    }

    public static File readStreamToFile(InputStream inputStream, String filePath) throws IOException {
        if (inputStream == null) {
            throw new IOException("inputStream is null");
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        // Missing parent directories are created first; failure to create them is reported as an
        // IOException.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("can't make dirs: " + parent.getAbsolutePath());
        }
        // FileOutputStream truncates any existing file, so a repeated download replaces it.
        OutputStream outputStream = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1.
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.flush();
        } finally {
            // Only the output is closed here; the caller still owns inputStream and must close it.
            IOUtils.closeQuietly(outputStream);
        }
        return file;
    }
}
