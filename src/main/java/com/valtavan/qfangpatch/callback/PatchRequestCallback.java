/*
 * Callbacks for each patch stage: a gate before the request, hash check, success, download failure
 * and sync failure.
 */
package com.valtavan.qfangpatch.callback;

import java.io.File;

/**
 * PatchManger 加载补丁各阶段的回调
 */
public interface PatchRequestCallback {

    /**
     * 请求补丁前调用，返回false则不请求
     */
    boolean beforePatchRequest();

    /**
     * 校验下载的补丁文件的MD5
     */
    boolean checkPatchHash(File file, String md5);

    /**
     * 补丁下载并校验成功，可以加载
     */
    void onPatchUpgrade(File file, String newVersion, String currentVersion);

    /**
     * Download failed; both versions are passed so the caller can log or retry.
     */
    void onPatchDownloadFail(Exception e, String newVersion, String currentVersion);

    /**
     * The patch request itself failed.
     */
    void onPatchSyncFail(Exception e);
}
