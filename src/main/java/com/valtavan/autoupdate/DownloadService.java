/*
 * Downloads a new APK in a background IntentService, shows percentage progress in a notification
 * and hands the finished file to UpdateHelper for installation. The Update object and a Wi-Fi-only
 * flag arrive as intent extras from UpdateHelper.goToDownload. Data goes to a ".tmp" file that is
 * renamed only after the stream ends. A file already at the final name with the server's length is
 * installed without downloading. Losing the network, or losing Wi-Fi when it is required, aborts
 * the transfer, and the finally block cancels the notification whether the download finishes, is
 * skipped or fails.
 */
package com.valtavan.autoupdate;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.louxun.brokerNew.R;
import com.valtavan.common.util.MyLogger;
import com.valtavan.common.util.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends IntentService
{
    private static final String TAG = DownloadService.class.getSimpleName();
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    /** 通知消息id */
    private static final int NOTIFICATION_ID = 0;
    /**
     * 10 KiB per read; after each chunk the network is checked and progress recomputed.
     */
    private static final int BUFFER_SIZE = 10 * 1024;
    
    public DownloadService() {
        super("DownloadService");
    }
    
    @Override
    protected void onHandleIntent(Intent intent) {
        mNotifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Manager and builder are rebuilt per intent and kept in fields so updateProgress can post
        // with them.
        mBuilder = new NotificationCompat.Builder(this);
        // 设置标题
        String apName = getString(getApplicationInfo().labelRes);
        int iconId = getApplicationInfo().icon;
        mBuilder.setContentTitle(apName).setSmallIcon(iconId);
        
        // These extra keys must match the ones written by UpdateHelper.goToDownload.
        boolean forceWifi = intent.getBooleanExtra("forceWIFI", false);
        Update update = (Update) intent.getSerializableExtra("updateOBJ");
        MyLogger.getLogger().i("DownloadService forWifi: " + forceWifi + " , update: " + update);
        
        InputStream in = null;
        FileOutputStream out = null;
        try {
            URL url = new URL(update.downloadUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            // Asking for identity encoding keeps the body uncompressed, so Content-Length matches
            // the bytes written and can drive progress and the size check.
            urlConnection.setRequestProperty("Accept-Encoding", "identity");
            urlConnection.addRequestProperty("Connection", "keep-alive");
            // 30-second connect and read timeouts; a longer stall throws and ends in the catch
            // block.
            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(30000);
            urlConnection.connect();
            
            int statusCode = urlConnection.getResponseCode();
            if ((statusCode >= 200) && (statusCode < 300)) {
                
                // 记录download总大小
                long totalFileSize = urlConnection.getContentLength();
                UpdateHelper.saveDownloadSize(update.newVersion, totalFileSize);
                long downloadedSize = 0;
                // retrieve data
                in = urlConnection.getInputStream();
                // 判断 apk 文件是否存在缓存目录下
                File outputDir = StorageUtils.getCacheDirectory(this);
                String downApkName = UpdateHelper.getUpgradeApkName(update.newVersion);
                File releaseFile = new File(outputDir, downApkName);
                // Skips the download when the final file exists with exactly the advertised
                // length; an unknown length of -1 can never match a file length.
                if (UpdateHelper.hasLocalApk(releaseFile, totalFileSize)) {
                    // 断开连接
                    urlConnection.disconnect();
                    UpdateHelper.installAPk(this, releaseFile);
                    return;
                }
                // 下载时，下载apk文件为.tmp文件，下载完毕后，在修改文件后缀
                String apkName = downApkName + ".tmp";// 下载时的临时名称
                File file = new File(outputDir, apkName);
                out = new FileOutputStream(file);
                
                byte data[] = new byte[BUFFER_SIZE];
                int count = 0;
                int oldProgress = 0;
                while ((count = in.read(data)) != -1) {
                    downloadedSize += count;
                    out.write(data, 0, count);
                    // 检查网络状态
                    if (!NetworkUtils.isConnected(getApplicationContext())) {
                        throw new IOException("no network");// 断开网络
                    }
                    if (forceWifi && !NetworkUtils.isWifiConnection(getApplicationContext())) {
                        throw new IOException("no wifi");// 断开网络
                    }
                    // 计算当前下载百分比，并更新
                    int progress = totalFileSize > 0 ? (int) (downloadedSize * 100 / totalFileSize) : 0;
                    // Posting only on a change limits updates to about one per percent instead of
                    // one per chunk.
                    if (progress != oldProgress) {
                        // 有刷新UI的代码
                        updateProgress(progress);
                    }
                    oldProgress = progress;
                }
                // When the length was unknown, the byte count actually received is stored so later
                // hasLocalApk checks have a real size to compare.
                if (totalFileSize < 0) {
                    UpdateHelper.saveDownloadSize(update.newVersion, downloadedSize);
                }
                // 修改apk文件名称
                File newApkFile = new File(file.getParent(), file.getName().replace(".tmp", ""));
                file.renameTo(newApkFile);
                MyLogger.getLogger().i(TAG + " dowload " + newApkFile.getName() + " finished !!!");
                // 断开连接
                urlConnection.disconnect();
                // 安装新下载的apk文件
                UpdateHelper.installAPk(this, newApkFile);
            } else {
                // A non-2xx status ends quietly; the finally block still cancels the notification.
                urlConnection.disconnect();
                return;
            }
        } catch (Exception e) {
            MyLogger.getLogger().e("download apk file error");
        } finally {
            // 下载完成，将notification删除掉
            mNotifyManager.cancel(NOTIFICATION_ID);
            // Streams are closed here so every path, including the early install return after the
            // input stream was opened, releases them; close errors are ignored.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }
    
    /** 更新下载进度 */
    private void updateProgress(int progress) {
        // Shows a determinate 0–100 bar at the given percent with the formatted progress text.
        mBuilder.setContentText(getString(R.string.android_auto_update_download_progress, progress)).setProgress(100,
            progress, false);
        // The content intent wraps an empty Intent; FLAG_CANCEL_CURRENT cancels any earlier
        // matching pending intent before creating this one.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(contentIntent);
        // Reusing NOTIFICATION_ID updates one notification in place, the same one cancelled in
        // onHandleIntent's finally block.
        mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
    }
}
