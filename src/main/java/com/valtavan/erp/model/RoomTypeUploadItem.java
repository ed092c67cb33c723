/*
 * Tracks one room image through its upload: the local path, progress, status, and the URL and file
 * id the server returns. It belongs to a garden, house and room, and exposes its progress and
 * status through ProgessCallback and ImageProvider.
 */
package com.valtavan.erp.model;

import com.valtavan.callback.ImageProvider;
import com.valtavan.callback.ProgessCallback;
import com.valtavan.common.model.LocalFile;
import com.valtavan.common.model.UpLoadStatus;

public class RoomTypeUploadItem implements ImageProvider, ProgessCallback {
    public String path;
    public int progess;
    public int what;
    public UpLoadStatus status = UpLoadStatus.NORMAL;
    public String gardenId;
    public String houseId;
    public String roomId;
    public String imageType; // 图片类型
    public String roomType; // 图片类型 客厅、卧室、卫生间等
    public String url; // 图片上传返回地址
    public String imageFileId;// 图片id

    /**
     * localFile must not be null; only its path is kept.
     */
    public RoomTypeUploadItem(LocalFile localFile) {
        this.path = localFile.path;
    }

    public RoomTypeUploadItem(String path) {
        this.path = path;
    }

    /**
     * Gives the local path, not the uploaded url, so display code shows the local file.
     */
    @Override
    public String getImgUrl() {
        return path;
    }

    @Override
    public int getProgress() {
        return progess;
    }


    @Override
    public UpLoadStatus getStatus() {
        return status;
    }

}
