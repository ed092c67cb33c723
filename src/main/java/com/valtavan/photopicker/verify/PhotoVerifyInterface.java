package com.valtavan.photopicker.verify;

/**
 * 选图时对图片的校验
 */
public interface PhotoVerifyInterface {

    /**
     * 图片是否符合要求
     */
    boolean isVaild(String path);

    /**
     * 不符合要求时的提示
     */
    String getAlarmMsg();
}
