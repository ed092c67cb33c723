/*
 * Tracks apartment picture uploads by mapping each upload callback onto the item at index l in the
 * ValtaVanUploadPicPhotoLayout passed as obj. Each callback sets that item's status, plus its
 * progress while running, and then refreshes just that item. An item stays untouched at start and
 * moves from UPLOADING to SUCESS or FAIL as progress, finish and error arrive.
 */
package com.valtavan.erp.activity;

import com.valtavan.callback.OnUploadListener;
import com.valtavan.common.model.UpLoadStatus;
import com.valtavan.erp.model.RoomTypeUploadItem;
import com.valtavan.erp.widget.ValtaVanUploadPicPhotoLayout;

class ApartmentPicUploadListener implements OnUploadListener {
    final UploadApartmentPicActivity uploadApartmentPicActivity;

    ApartmentPicUploadListener(UploadApartmentPicActivity uploadApartmentPicActivity) {
        this.uploadApartmentPicActivity = uploadApartmentPicActivity;

    }

    /**
     * Start leaves the item as it is, so its status first changes when a progress callback
     * arrives.
     */
    public void onStart(long l, Object obj) {
    }

    public void onProgress(int i, long l, Object obj) {
        // obj must be the ValtaVanUploadPicPhotoLayout, and l must be a valid index into its data. l
        // is narrowed to int.
        RoomTypeUploadItem roomTypeUploadItem = (RoomTypeUploadItem)((ValtaVanUploadPicPhotoLayout)obj).getData().get((int)l);
        roomTypeUploadItem.status = UpLoadStatus.UPLOADING;
        // i is stored as given, with no scaling, and notifyItemChanged below redraws only this one
        // index rather than the whole layout.
        roomTypeUploadItem.progess = i;
        ((ValtaVanUploadPicPhotoLayout)obj).notifyItemChanged((int)l);
    }

    public void onFinish(long l, Object obj) {
        RoomTypeUploadItem roomTypeUploadItem = (RoomTypeUploadItem)((ValtaVanUploadPicPhotoLayout)obj).getData().get((int)l);
        roomTypeUploadItem.status = UpLoadStatus.SUCESS;
        ((ValtaVanUploadPicPhotoLayout)obj).notifyItemChanged((int)l);
    }

    public void onError(Exception e, long l, Object obj) {
        RoomTypeUploadItem roomTypeUploadItem = (RoomTypeUploadItem)((ValtaVanUploadPicPhotoLayout)obj).getData().get((int)l);
        roomTypeUploadItem.status = UpLoadStatus.FAIL;
        ((ValtaVanUploadPicPhotoLayout)obj).notifyItemChanged((int)l);
    }
}
