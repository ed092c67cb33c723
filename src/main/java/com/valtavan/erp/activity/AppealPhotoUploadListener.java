/*
 * Mirrors photo upload progress into the appeal screen's photo grid, treating each upload's what
 * id as the index of its grid item.
 */
package com.valtavan.erp.activity;

import com.valtavan.callback.OnUploadListener;
import com.valtavan.common.model.UpLoadStatus;

class AppealPhotoUploadListener implements OnUploadListener {
    final ComplaintAppealActivity activity;

    AppealPhotoUploadListener(ComplaintAppealActivity activity) {
        this.activity = activity;

    }

    /**
     * Nothing happens on start, so an item only becomes UPLOADING when its first progress report
     * arrives.
     */
    public void onStart(long what, Object obj) {
    }

    /**
     * The long id is narrowed to int and must be a valid index into the grid data, each item being
     * an UploadProgressInfo.
     */
    public void onProgress(int progress, long what, Object obj) {
        ((ComplaintAppealActivity.UploadProgressInfo) this.activity.mPhotosSnpl.getData().get((int) what)).status = UpLoadStatus.UPLOADING;
        ((ComplaintAppealActivity.UploadProgressInfo) this.activity.mPhotosSnpl.getData().get((int) what)).progess = progress;
        // Redraws only that cell so its status and progress show.
        this.activity.mPhotosSnpl.notifyItemChanged((int) what);
    }

    /**
     * Success and failure both set a final status and redraw the same indexed cell.
     */
    public void onFinish(long what, Object obj) {
        ((ComplaintAppealActivity.UploadProgressInfo) this.activity.mPhotosSnpl.getData().get((int) what)).status = UpLoadStatus.SUCESS;
        this.activity.mPhotosSnpl.notifyItemChanged((int) what);
    }

    public void onError(Exception exception, long what, Object obj) {
        ((ComplaintAppealActivity.UploadProgressInfo) this.activity.mPhotosSnpl.getData().get((int) what)).status = UpLoadStatus.FAIL;
        this.activity.mPhotosSnpl.notifyItemChanged((int) what);
    }
}
