/*
 * Updates building picture upload rows in the ValtaVanUploadPicPhotoLayout given as obj. Each
 * callback finds the RoomTypeUploadItemExtend at index l, sets its status (and its progress while
 * running) and redraws that index alone. Progress marks the row UPLOADING, finish marks it SUCESS
 * and error marks it FAIL.
 */
package com.valtavan.erp.activity;

import com.valtavan.callback.OnUploadListener;
import com.valtavan.common.model.UpLoadStatus;
import com.valtavan.erp.widget.ValtaVanUploadPicPhotoLayout;

class BuildingPicUploadListener implements OnUploadListener {
    final UploadBuildingPicActivity uploadBuildingPicActivity;

    BuildingPicUploadListener(UploadBuildingPicActivity uploadBuildingPicActivity) {
        this.uploadBuildingPicActivity = uploadBuildingPicActivity;

    }

    /**
     * No state change happens on start, so a row keeps its earlier status until the first progress
     * report.
     */
    public void onStart(long l, Object obj) {
    }

    public void onProgress(int i, long l, Object obj) {
        // obj must be the ValtaVanUploadPicPhotoLayout, and its items must be
        // RoomTypeUploadItemExtend. l is narrowed to int and must be a valid index.
        UploadBuildingPicActivity.RoomTypeUploadItemExtend roomTypeUploadItemExtend = (UploadBuildingPicActivity.RoomTypeUploadItemExtend)((ValtaVanUploadPicPhotoLayout)obj).getData().get((int)l);
        roomTypeUploadItemExtend.status = UpLoadStatus.UPLOADING;
        roomTypeUploadItemExtend.progess = i;
        ((ValtaVanUploadPicPhotoLayout)obj).notifyItemChanged((int)l);
    }

    public void onFinish(long l, Object obj) {
        UploadBuildingPicActivity.RoomTypeUploadItemExtend roomTypeUploadItemExtend = (UploadBuildingPicActivity.RoomTypeUploadItemExtend)((ValtaVanUploadPicPhotoLayout)obj).getData().get((int)l);
        roomTypeUploadItemExtend.status = UpLoadStatus.SUCESS;
        ((ValtaVanUploadPicPhotoLayout)obj).notifyItemChanged((int)l);
    }

    /**
     * The exception e is not inspected: any error only flips the row to FAIL and leaves its last
     * progress value in place.
     */
    public void onError(Exception e, long l, Object obj) {
        UploadBuildingPicActivity.RoomTypeUploadItemExtend roomTypeUploadItemExtend = (UploadBuildingPicActivity.RoomTypeUploadItemExtend)((ValtaVanUploadPicPhotoLayout)obj).getData().get((int)l);
        roomTypeUploadItemExtend.status = UpLoadStatus.FAIL;
        ((ValtaVanUploadPicPhotoLayout)obj).notifyItemChanged((int)l);
    }
}
