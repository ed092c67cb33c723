/*
 * Holds one picture in the listing-picture editor: server URLs in three sizes, description, image
 * and room types, ids, a local file path, and flags for upload success, selection, deletion and a
 * check state. Some fields are public and others sit behind getters and setters. hasDelete and
 * hasCheckNot have getters only, so this class never changes them from false.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

public class HouseEditPicBean implements Serializable {

    public String url;
    public String bigUrl;
    public String smallUrl;
    /**
     * Starts as "", so reading desc before any setDesc gives an empty string rather than null.
     */
    public String desc = "";
    public String imageType;
    public String imageId;
    public String id;
    public String roomType;
    /**
     * Defaults to false until set, either by the boolean constructor or by setUploadSuccess.
     */
    public boolean isUploadSuccess;//是否上传成功
    /**
     * Stored as an int, not a boolean; this class gives its values no meaning.
     */
    public int isView;
    public String localUrl;//本地的Url
    private boolean select;//选中状态
    private String imageFileId;
    private boolean hasDelete;
    private boolean hasCheckNot;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public String getBigUrl() {
        return bigUrl;
    }

    public void setBigUrl(String bigUrl) {
        this.bigUrl = bigUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public boolean isUploadSuccess() {
        return isUploadSuccess;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        isUploadSuccess = uploadSuccess;
    }

    public int getIsView() {
        return isView;
    }

    public void setIsView(int isView) {
        this.isView = isView;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public void setImageFileId(String imageFileId) {
        this.imageFileId = imageFileId;
    }

    /**
     * Constructor for a picture known by URL, room type and image type; every other field keeps
     * its default, including isUploadSuccess false and desc "".
     */
    public HouseEditPicBean(String url, String roomType, String imageType) {
        this.url = url;
        this.roomType = roomType;
        this.imageType = imageType;
    }

    /**
     * Sets only the upload flag, so all URLs and ids stay null.
     */
    public HouseEditPicBean(boolean isUploadSuccess) {
        this.isUploadSuccess = isUploadSuccess;
    }

    public String getImageFileId() {
        return imageFileId;
    }

    public boolean hasDelete() {
        return hasDelete;
    }

    public boolean hasCheckNot() {
        return hasCheckNot;
    }

    /**
     * Returns the same value as isSelect, offered under the get prefix.
     */
    public boolean getSelect() {
        return select;
    }
}
