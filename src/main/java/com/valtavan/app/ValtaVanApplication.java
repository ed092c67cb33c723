/*
 * Sets up the app's shared services when the process starts. It first registers the application
 * with the Tinker helpers, then initialises networking, image loading, maps and IM, and finally
 * starts patch checking. PatchManger receives the local app version and a PatchCallback. That
 * callback checks a downloaded patch by comparing the file's MD5 hex digest with the expected
 * value, and on upgrade records the new patch version with the file's digest. Failures are only
 * logged.
 */
package com.valtavan.app;

import android.app.Application;

import com.lzy.okhttputils.OkHttpUtils;
import com.valtavan.xinpantong.manager.BaiduManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valtavan.common.network.RequestManager;
import com.valtavan.common.util.MyLogger;
import com.valtavan.common.util.SZPGZXImageDownaloder;
import com.valtavan.common.util.Utils;
import com.valtavan.im.util.RongCloudEvent;
import com.valtavan.qfangpatch.PatchManger;
import com.valtavan.qfangpatch.callback.PatchRequestCallback;
import com.valtavan.tinker.util.QFTinkerApplicationContext;
import com.valtavan.tinker.util.TinkerManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import io.rong.imlib.RongIMClient;

/**
 * 应用入口：初始化网络、图片加载、IM 和补丁管理
 */
public class ValtaVanApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // These two assignments run before all the initialisers below, so the application and its
        // ApplicationLike holder are already set when those initialisers run.
        QFTinkerApplicationContext.application = this;
        TinkerManager.setTinkerApplicationLike(new ValtaVanTinkerApplicationLike(this));
        RequestManager.getInstance().init(this);
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .imageDownloader(new SZPGZXImageDownaloder(this)).build());
        OkHttpUtils.init(this);
        BaiduManager.init(this);
        RongIMClient.init(this);
        RongCloudEvent.init(this);
        PatchManger.init(this, Utils.getLocalVersion(this), new PatchCallback());
    }

    /**
     * 补丁回调：校验文件 MD5；本构建没有 Tinker，校验通过的补丁只记录其版本
     */
    static class PatchCallback implements PatchRequestCallback {

        @Override
        public boolean beforePatchRequest() {
            // Always lets the patch request go ahead.
            return true;
        }

        @Override
        public boolean checkPatchHash(File file, String md5) {
            String hash = md5(file);
            // A null hash means the file could not be read, so the check fails. Otherwise the
            // comparison ignores case, so upper- and lower-case hex of the same digest both match.
            return hash != null && hash.equalsIgnoreCase(md5);
        }

        private static String md5(File file) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                InputStream in = new FileInputStream(file);
                byte[] buffer = new byte[8192];
                int len;
                // read returns -1 at the end of the file, which ends the loop.
                while ((len = in.read(buffer)) > 0) {
                    digest.update(buffer, 0, len);
                }
                in.close();
                // Signum 1 keeps the number non-negative. %032x pads on the left with zeros, so a
                // digest whose first byte is 0x00, which BigInteger would print with only 30 hex
                // digits, still gives the full 32-character string.
                return String.format("%032x", new BigInteger(1, digest.digest()));
            } catch (Exception e) {
                MyLogger.getLogger().error(e);
                return null;
            }
        }

        @Override
        public void onPatchUpgrade(File file, String newVersion, String currentVersion) {
            // 没有 Tinker 合成补丁：校验通过的补丁即记为当前补丁版本
            MyLogger.getLogger().i("patch " + newVersion + " downloaded to " + file + ", current " + currentVersion);
            // Saves the new version together with the file's digest, computed again here. md5
            // returns null if the file cannot be read.
            PatchManger.get().updateTinkerVersion(newVersion, md5(file));
        }

        @Override
        public void onPatchDownloadFail(Exception e, String newVersion, String currentVersion) {
            MyLogger.getLogger().error(e);
        }

        @Override
        public void onPatchSyncFail(Exception e) {
            MyLogger.getLogger().error(e);
        }
    }
}
