/*
 * Serializable selectable picture with a type name and an address; the constructor never sets
 * isChecked, so it starts false.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

public class SharePosterPic implements Serializable {

    public String pictureTypeName;
    public String url;
    public boolean isChecked;

    public SharePosterPic(String pictureTypeName, String url) {
        this.pictureTypeName = pictureTypeName;
        this.url = url;
    }
}
