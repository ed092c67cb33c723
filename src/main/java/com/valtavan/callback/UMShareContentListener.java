package com.valtavan.callback;

/**
 * APP分享内容
 */
public interface UMShareContentListener {
    String getTitle();
    // 预览的图片
    String getImage();
    // 点击进入URL
    String getUrl();
    // 内容
    String getDesc();
}
