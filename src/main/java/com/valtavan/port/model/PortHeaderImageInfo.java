package com.valtavan.port.model;

import android.graphics.Bitmap;

/**
 * Event posted when the agent's head picture changed: the new picture and its address.
 */
public class PortHeaderImageInfo {

    private Bitmap bitmap;
    private String url;

    public PortHeaderImageInfo(Bitmap bitmap, String url) {
        this.bitmap = bitmap;
        this.url = url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getUrl() {
        return url;
    }
}
