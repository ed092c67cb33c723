package com.valtavan.xinpantong.pojo;

/**
 * Event posted when the broker's new head picture is uploaded: its address, still holding the
 * "{size}" placeholder.
 */
public class ImageLoadResultInfo {

    private String url;

    public ImageLoadResultInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
