/*
 * Maps a V2 photo response whose payload is a list of categories, each with a count, type labels
 * and indexed image URLs; both nested types are Serializable.
 */
package com.valtavan.xinpantong.result;

import java.io.Serializable;
import java.util.List;

public class PhotoListResultV2 extends JsonResultV2{
    public List<PhotoCategory> result;

    public static class PhotoCategory implements Serializable{
        public int count;
        public String type;
        public String typeStr;
        public List<PhotoItem> urls;
    }

    public static class PhotoItem implements Serializable{
        public int index;
        public String url;
    }
}
