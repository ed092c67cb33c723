/*
 * Serializable holder for a share's poster id, short link, image address and text list.
 */
package com.valtavan.erp.model;

import java.io.Serializable;
import java.util.List;

public class ShareData implements Serializable{
    public String hbid; // 海报ID
    public String shortUrl; //短链地址
    public String imageUrl;
    public List<String> text;  // 文本外链
}
