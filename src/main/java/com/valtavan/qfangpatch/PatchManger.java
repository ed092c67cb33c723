/*
 * Coordinates patch updates through one process-wide instance: init creates it once, and get
 * returns it or throws if init has not run. update validates the server's PatchInfo, stops in
 * non-main processes or when the callback declines, and asks VersionUtils whether the patch number
 * is new. It then downloads the patch to a file path from ServerUtils. download streams the URL
 * into that file and reports the file or the error. The callback's hash check then decides between
 * onPatchUpgrade and onPatchDownloadFail.
 */
package com.valtavan.qfangpatch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.valtavan.qfangpatch.bean.PatchInfo;
import com.valtavan.qfangpatch.bean.TinkerClientUrl;
import com.valtavan.qfangpatch.callback.PatchRequestCallback;
import com.valtavan.qfangpatch.net.DataFetcher;
import com.valtavan.qfangpatch.net.UrlConnectionUrlLoader;
import com.valtavan.qfangpatch.utils.PatchUtils;
import com.valtavan.qfangpatch.utils.ServerUtils;
import com.valtavan.qfangpatch.utils.VersionUtils;

import java.io.File;
import java.io.InputStream;

/**
 * @desc 负责管理Patch的业务逻辑
 */
public class PatchManger {

    /**
     * Built for this app version; it supplies the recorded patch version and MD5 that the
     * callbacks receive.
     */
    final VersionUtils versionUtils;
    private final Context context;
    private final String appVersion;
    private final UrlConnectionUrlLoader loader;
    private final PatchRequestCallback callback;

    /**
     * volatile makes the double-checked locking in init publish a fully constructed instance to
     * other threads.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile PatchManger sPatchManger;

    /**
     * 上次检查时间
     */
    public static final String TINKER_LAST_CHECK = "tinker_last_check";
    public static final String TINKER_CONFIG_LAST_CHECK = "tinker_config_last_check";

    public static final String SHARE_SERVER_PREFERENCE_CONFIG = "tinker_server_config";

    /**
     * Package-private, so outside code obtains the instance through init.
     */
    PatchManger(Context context, String appVersion, PatchRequestCallback callback) {
        this.context = context;
        this.appVersion = appVersion;
        this.callback = callback;
        loader = new UrlConnectionUrlLoader();
        versionUtils = new VersionUtils(context, this.appVersion);
    }

    public static PatchManger get() {
        if (sPatchManger == null) {
            throw new RuntimeException("Please invoke init PatchManger first");
        }
        return sPatchManger;
    }

    /**
     * Only the first call builds the instance; later calls return it and ignore their arguments.
     */
    public static PatchManger init(Context context, String appVersion, PatchRequestCallback callback) {
        if (sPatchManger == null) {
            synchronized (PatchManger.class) {
                if (sPatchManger == null) {
                    sPatchManger = new PatchManger(context, appVersion, callback);
                }
            }
        }
        return sPatchManger;
    }

    /**
     * @param tinkerVersion tinker的版本号
     * @param tinkerMd5     对应文件的MD5
     * @desc 更新Tinker的版本说明文件
     */
    public void updateTinkerVersion(String tinkerVersion, String tinkerMd5) {
        //更新Tinker的版本说明文件
        versionUtils.updateVersionProperty(getAppVersion() == null ? "" : getAppVersion(), tinkerVersion, tinkerMd5);
    }

    /**
     * @param patchInfo 后台请求到的patchInfo信息
     * @desc 最主要的加载patch文件的方法
     */
    public void update(final PatchInfo patchInfo) {
        // A null callback throws even before the patch info is checked.
        if (callback == null) {
            throw new RuntimeException("callback can't be null");
        }
        // A null PatchInfo, or one missing its number, URL or MD5, is reported through
        // onPatchSyncFail and nothing is downloaded.
        if (patchInfo == null || TextUtils.isEmpty(patchInfo.patchNumber)
                || TextUtils.isEmpty(patchInfo.patchFileUrl) || TextUtils.isEmpty(patchInfo.patchRsaMD5)) {
            callback.onPatchSyncFail(new RuntimeException("Can't sync with version: response == null"));
            return;
        }
        // Both of these exits, and the one below when no update is needed, return without
        // notifying the callback.
        if (!PatchUtils.isMainProcess(context) || !callback.beforePatchRequest()) {
            return;
        }
        final String newVersion = patchInfo.patchNumber;
        boolean update = versionUtils.needUpdate(newVersion);
        if (!update) {
            return;
        }
        // The downloaded file is accepted only if callback.checkPatchHash matches it against
        // patchRsaMD5. The current patch version passed along is read when the result arrives.
        final DataFetcher.DataCallback<File> downloadCallback = new DataFetcher.DataCallback<File>() {
            @Override
            public void onDataReady(File data) {
                boolean check = callback.checkPatchHash(data, patchInfo.patchRsaMD5);
                if (!check) {
                    callback.onPatchDownloadFail(new Exception("download patch's hash is wrong"), newVersion, getCurrentPatchVersion());
                    return;
                }
                callback.onPatchUpgrade(data, newVersion, getCurrentPatchVersion());
            }

            @Override
            public void onLoadFailed(Exception e) {
                callback.onPatchDownloadFail(e, newVersion, getCurrentPatchVersion());
            }
        };
        // The target path comes from the app version and the new patch number.
        final String path = ServerUtils.getServerFile(context, getAppVersion(), newVersion).getAbsolutePath();
        download(patchInfo, path, downloadCallback);
    }

    /**
     * The fetcher's cleanup runs once the result has been handed to a non-null callback, whether
     * the load succeeded or failed.
     */
    public void download(PatchInfo patchInfo, final String filePath, final DataFetcher.DataCallback<? super File> callback) {
        TinkerClientUrl tkClientUrl = new TinkerClientUrl.Builder()
                .url(patchInfo.patchFileUrl)
                .build();
        final DataFetcher<InputStream> dataFetcher = loader.buildLoadData(tkClientUrl);
        dataFetcher.loadData(new DataFetcher.DataCallback<InputStream>() {
            @Override
            public void onDataReady(InputStream data) {
                if (callback == null) {
                    return;
                }
                try {
                    File file;
                    try {
                        // If writing the stream to the file throws, the caller gets onLoadFailed
                        // instead of onDataReady.
                        file = ServerUtils.readStreamToFile(data, filePath);
                    } catch (Exception exception) {
                        callback.onLoadFailed(exception);
                        return;
                    }
                    callback.onDataReady(file);
                } finally {
                    dataFetcher.cleanup();
                }
            }

            @Override
            public void onLoadFailed(Exception e) {
                if (callback == null) {
                    return;
                }
                try {
                    callback.onLoadFailed(e);
                } finally {
                    dataFetcher.cleanup();
                }
            }
        });

    }

    /**
     * Both this method and reportApplySuccess forward to reportSuccess with an empty URL.
     */
    public void reportDownloadSuccess(String newPatchVersion) {
        String url = "";
        reportSuccess(newPatchVersion, url);

    }

    public void reportApplySuccess(String newPatchVersion) {
        String url = "";
        reportSuccess(newPatchVersion, url);
    }

    public void reportSuccess(String patchVersion, String reportUrl) {
    }

    public void reportFail(String patchVersion, Integer errCode) {
    }

    public Context getContext() {
        return context;
    }

    /**
     * tinker的版本
     */
    public String getCurrentPatchVersion() {
        return versionUtils.getPatchVersion();
    }

    /**
     * patch文件的MD5
     */
    public String getCurrentPatchMd5() {
        return versionUtils.getPatchMd5();
    }

    /**
     * 本体App的版本信息
     */
    public String getAppVersion() {
        return appVersion;
    }
}
