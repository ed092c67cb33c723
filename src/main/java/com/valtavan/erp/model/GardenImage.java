/*
 * Serializable holder for one image of a compound: thumbnail and full URLs, type codes and names,
 * uploader and upload time, all in public fields that are set directly.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

public class GardenImage implements Serializable {
    public String id;
    public String smallUrl;
    public String url;
    public String imageType;
    public String pictureType;
    public String pictureTypeName;
    public String imageTypeName;
    public Object personName;
    public String personId;
    public String uploadTime;
    public String roomPictureTypeName;
    public String roomPictureType;

    public GardenImage() {
    }
}
