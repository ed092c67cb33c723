/*
 * Patch details returned by the server: version, download address and expected MD5.
 */
package com.valtavan.qfangpatch.bean;

import java.io.Serializable;

/**
 * 后台返回的补丁信息
 */
public class PatchInfo implements Serializable {
    /**
     * 补丁版本号，如 "1.2"
     */
    public String patchNumber;
    /**
     * 补丁文件下载地址
     */
    public String patchFileUrl;
    /**
     * 补丁文件的MD5
     */
    public String patchRsaMD5;

    @Override
    public String toString() {
        // Prints every field, and a null field shows as "null".
        return "PatchInfo{patchNumber='" + patchNumber + "', patchFileUrl='" + patchFileUrl
                + "', patchRsaMD5='" + patchRsaMD5 + "'}";
    }
}
