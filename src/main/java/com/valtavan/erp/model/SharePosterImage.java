/*
 * Serializable poster image entry that pairs an image address and a room type with a flag
 * recording whether loading has finished.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

public class SharePosterImage implements Serializable {

    public String url;
    public String roomType;
    public boolean loadingComplete;

    public SharePosterImage(String url, String roomType, boolean loadingComplete) {
        this.url = url;
        this.roomType = roomType;
        this.loadingComplete = loadingComplete;

    }
}
