/*
 * Adds status and message text to PortReturnResult and answers success or session expiry by exact,
 * case-sensitive comparison of status with fixed codes.
 */
package com.valtavan.port.model;

import android.text.TextUtils;

/**
 * 新平台{@code ReturnResult}
 * </p>
 *
 */
public class XPTReturnResult<T> extends PortReturnResult<T> {

    public static final String CODE_OK = "C0000";
    public String status;// 返回码
    public String message;// 返回信息

    @Override
    public boolean isSucceed() {
        return !TextUtils.isEmpty(status) && TextUtils.equals(CODE_OK, status);
    }

    @Override
    public boolean isSessionExpire() {
        // TextUtils.equals gives false for a null status, because the literal is never null.
        return TextUtils.equals("E0009", status);
    }
}
