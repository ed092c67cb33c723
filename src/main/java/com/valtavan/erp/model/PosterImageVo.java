/*
 * Serializable list of poster image URLs with one type label.
 */
package com.valtavan.erp.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PosterImageVo implements Serializable {
    public ArrayList<String> imageUrlList;
    public String imageType;
}
