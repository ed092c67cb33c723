/*
 * Serializable pair of string lists, one for other images and one for check images.
 */
package com.valtavan.erp.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Images implements Serializable {

    public ArrayList<String> otherImageList;

    public ArrayList<String> checkImageList;//新增的时候 取保存的图片

    public Images() {
    }
}
