package com.valtavan.common.model;

/**
 * 上传状态类
 */
public enum UpLoadStatus {
    /**
     * Upload goes from NORMAL to UPLOADING and then to FAIL or SUCESS.
     */
    NORMAL,// 正常状态
    UPLOADING,// 上传中
    FAIL,// 上传失败
    SUCESS;// 上传成功
}
