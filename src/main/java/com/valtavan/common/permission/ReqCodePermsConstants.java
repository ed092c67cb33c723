/*
 * Request codes sent with permission requests, so each result callback can be matched to the
 * request that asked for it.
 */
package com.valtavan.common.permission;

public interface ReqCodePermsConstants {
    int RC_PHONE = 125; // 普通电话权限请求码
    int RC_PHONE_FILE_PERMS = 126; // 电话读取文件权限请求码
    int RC_FILE_PERMS = 127; // 文件读取权限请求码

    int RC_LOCATION_PERMS = 128; // 定位权限请求码

    int RC_AUDIO_PERMS = 130; // 录音权限请求码
    int RC_CALL_PHONE_PERMS = 132; // 拨打电话权限请求码
    int READ_CONTACTS = 133;
    int CAMERA = 134;
}
