/*
 * A listing photo that pairs its URL with a PhotoTypeEnum and with its index in the original photo
 * set; getImgUrl exposes the URL to ImageProvider consumers.
 */
package com.valtavan.erp.model;

import com.valtavan.callback.ImageProvider;
import com.valtavan.erp.qenum.PhotoTypeEnum;

/**
 * 房源照片
 */
public class HPPhoto implements ImageProvider {
    public String url;
    public PhotoTypeEnum photoType;
    /** 图片在照片集中的位置*/
    public int orginIndex;

    public HPPhoto(String url, int orginIndex, PhotoTypeEnum photoType) {
        this.url = url;
        this.orginIndex = orginIndex;
        this.photoType = photoType;
    }

    @Override
    public String getImgUrl() {
        return url;
    }
}
