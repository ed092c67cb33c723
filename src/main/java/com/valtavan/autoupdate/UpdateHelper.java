/*
 * Helpers for the self-update flow: building update-check parameters, starting DownloadService,
 * and naming, sizing and installing the downloaded APK. The expected size of each version's APK is
 * stored in the application's shared-preferences cache under a key built from the version.
 * hasLocalApk compares that size with the file on disk to decide whether a finished download can
 * be installed directly. File names and size keys share the "valtavan_agent_" + version prefix.
 */
package com.valtavan.autoupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valtavan.app.ValtaVanTinkerApplicationLike;
import com.valtavan.common.util.Utils;
import com.valtavan.port.util.PortUtil;
import com.valtavan.tinker.util.TinkerManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UpdateHelper {

    /**
     * 获得更新接口需要的参数
     */
    public static Map<String, String> getUpdateParms(Context context) {
        // Client details are JSON-encoded into a single "params" value such as {"version":…,
        // "osType":"Android", …}; sessionId becomes its own key only when a login session exists.
        Map<String, Object> inner = new HashMap<String, Object>();
        inner.put("version", Utils.getLocalVersion(context.getApplicationContext()));
        inner.put("osType", "Android");
        inner.put("productId", "YOUR_PRODUCT_ID");
        inner.put("userType", "2");
            
        Map<String, String> params = new HashMap<String, String>();
        Gson gson = new Gson();
        params.put("params", gson.toJson(inner));
        
        String sessionId = PortUtil.getSessionId(PortUtil.getLoginAllData());//agent的信息
        if (!TextUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        return params;
    }

    /**
     * 开启服务下载新版本安装包
     * 
     * @param context
     * @param forWifi
     *            是否wifi下下载
     */
    public static void goToDownload(Context context, Update update, boolean forWifi) {
        // The intent targets the application context, and its extra keys are read back by
        // DownloadService.onHandleIntent.
        Intent msgIntent = new Intent(context.getApplicationContext(), DownloadService.class);
        msgIntent.putExtra("updateOBJ", update);
        msgIntent.putExtra("forceWIFI", forWifi);
        context.startService(msgIntent);
    }
    
    /** 获得新版本的apk文件名 */
    public static String getUpgradeApkName(String newVersion) {
        // Example: version "2.1.0" gives "valtavan_agent_2.1.0.apk"; DownloadService downloads to
        // this name plus ".tmp".
        return "valtavan_agent_" + newVersion + ".apk";
    }
    
    /** 保存下载时的，文件长度 */
    public static void saveDownloadSize(String newVersion, long fileSize) {
        SharedPreferences.Editor editor = ((ValtaVanTinkerApplicationLike)TinkerManager.getTinkerApplicationLike()).getSpCache().edit();
        // Stored per version, so sizes recorded for older versions do not affect a newer download;
        // -1 may be stored for a while when the server sends no length.
        editor.putLong("valtavan_agent_" + newVersion + "_size", fileSize);
        // commit writes synchronously, so the size is persisted before DownloadService starts
        // reading data.
        editor.commit();
    }
    
    /** 获取上一次下载的apk文件大小，用来判断apk是否已经下载完毕 */
    public static long getLastDownloadSize(String version) {
        SharedPreferences sp = ((ValtaVanTinkerApplicationLike)TinkerManager.getTinkerApplicationLike()).getSpCache();
        // Returns 0 when nothing was saved, and hasLocalApk then matches only an empty file.
        return sp.getLong("valtavan_agent_" + version + "_size", 0);
    }
    
    /**
     * 判断是否已经下载了版本的apk
     * 
     * @param newVersion
     *            新版本号
     */
    public static boolean hasLocalApk(Context context, String newVersion) {
        File outputDir = StorageUtils.getCacheDirectory(context.getApplicationContext());
        String downApkName = UpdateHelper.getUpgradeApkName(newVersion);
        File releaseFile = new File(outputDir, downApkName);
        // Uses the saved size rather than a network request, so the check needs no connection.
        long releaseSize = UpdateHelper.getLastDownloadSize(newVersion);
        return UpdateHelper.hasLocalApk(releaseFile, releaseSize);
        
    }
    
    /**
     * 判断是否已经下载了版本的apk
     * 
     * @param releaseFile
     *            新版本apk文件
     * @param fileSize
     *            当前文件对应的大小
     */
    public static boolean hasLocalApk(File releaseFile, long fileSize) {
        // An exact length match is the only completeness test; a missing file, a partial one or a
        // recorded size of -1 all return false.
        if (releaseFile.exists() && releaseFile.length() == fileSize) {
            // 已经下载了release版本，直接安装
            return true;
        }
        return false;
    }

    /**
     * 安装下载apk的remote包
     */
    public static void installAPk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            // Runs chmod 644 so the system installer, a separate app, can read the file where it
            // was saved; if chmod cannot be started the error is ignored and installation is still
            // attempted.
            String[] command = { "chmod", "644", file.toString() };
            ProcessBuilder builder = new ProcessBuilder(command);
            Process process = builder.start();
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it; the process is destroyed
                // either way.
                Thread.currentThread().interrupt();
            } finally {
                process.destroy();
            }
        } catch (IOException e) {
        }
        // A file URI with the package-archive MIME type opens the system installer.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // NEW_TASK is required because context may be a non-activity context such as the download
        // service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Finishing the calling activity leaves the installer in front.
        if (context instanceof Activity) {
            // 安装时结束当前Activity
            ((Activity) context).finish();
        }
    }
}
