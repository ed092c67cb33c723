/*
 * Deletes one file on the service's background worker. The path comes from the "target" extra of
 * each queued intent, and nothing happens when that extra is empty or no file exists at the path.
 */
package com.valtavan.erp.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.File;

public class DeleteFileService extends IntentService {

    public DeleteFileService() {
        this("DeleteFileService");
    }

    /**
     * The name argument is not used, so the worker is always named DeleteFileService.
     */
    public DeleteFileService(String name) {
        super("DeleteFileService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        String targetPath = intent.getStringExtra("target");
        File targetFile;
        if(!TextUtils.isEmpty(targetPath)){
            targetFile = new File(targetPath);
            if (targetFile.exists()){
                targetFile.delete();
            }
        }
    }
}
