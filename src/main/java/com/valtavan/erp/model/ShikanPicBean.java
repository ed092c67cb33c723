/*
 * Picture entry built on the inherited audit-image type, adding selection, check status, local
 * path, upload result and file id. Only isUploadSuccess is set at construction; the other added
 * fields start at false, 0 or null.
 */
package com.valtavan.erp.model;

import com.valtavan.port.model.ModelWrapper;

import java.io.Serializable;

public class ShikanPicBean extends ModelWrapper.AuditStatusImg implements Serializable,Cloneable {
    public ShikanPicBean(boolean isUploadSuccess) {
        this.isUploadSuccess = isUploadSuccess;
    }

    public boolean isChecked;

    public int checkStatus;

    public String localUrl;

    public boolean isUploadSuccess;

    public String imageFileId;

    public String getRoomType() {
        return roomType;
    }

    /**
     * Converts the inherited isView to an int through Integer.valueOf.
     */
    public int getIsView() {
        return  Integer.valueOf(isView);
    }

    public String getImageFileId() {
        return imageFileId;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }


    /**
     * Widened to public; Object.clone needs the Cloneable marker this class declares.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
