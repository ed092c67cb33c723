/*
 * Serializable record of one panorama image: url, thumbnail, upload time, type, picture type and
 * the uploader's id and name.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

public class PanoramaImage implements Serializable {
    private static final long serialVersionUID = -9052855426239011989L;
    public String id;
    // 图片路径
    public String url;
    // 缩略图
    public String thumbnail;
    // 上传时间
    public String uploadTime;
    public int type;
    public String roomPictureType;
    public String personId;
    public String personName;
}
