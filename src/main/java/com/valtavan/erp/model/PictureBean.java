/*
 * Holds one entry of a picture grid: either a real picture, known by file path and URI, or a
 * placeholder for the "add picture" slot. The placeholder comes from the no-argument constructor,
 * which sets type to DEFAULT_ADD_IMAGE, and callers tell the two kinds apart with
 * isDefaultAddImage.
 */
package com.valtavan.erp.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

public class PictureBean {

    public final static String DEFAULT_ADD_IMAGE = "default_add_image";
    private String uriPath;
    private String filePath;
    private Bitmap bitmap;
    private String serverPath;
    private String type;//DEFAULT_ADD_IMAGE 表示添加图片的占位项

    public PictureBean(String filePath, String uriPath) {
        this.filePath = filePath;
        this.uriPath = uriPath;
    }

    /**
     * Leaves filePath, uriPath and bitmap null, so a placeholder carries no picture data.
     */
    public PictureBean() {
        this.type = DEFAULT_ADD_IMAGE;
    }

    public String getUriPath() {
        return uriPath;
    }

    public void setUriPath(String uriPath) {
        this.uriPath = uriPath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getServerPath() {
        return serverPath;
    }

    /**
     * True only when type equals DEFAULT_ADD_IMAGE; a null or empty type, as left by the
     * two-argument constructor, gives false.
     */
    public boolean isDefaultAddImage() {
        return !TextUtils.isEmpty(type) && DEFAULT_ADD_IMAGE.equals(type);
    }

    public void setType(String type) {
        this.type = type;
    }
}
