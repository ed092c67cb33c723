/*
 * Success is decided only by a status equal to "C0000", and the failure text is the server's
 * message.
 */
package com.valtavan.xinpantong.result;

public class JsonResultV2 extends JsonResult {
    public String status;
    public String message;

    @Override
    public boolean isSuccess() {
        return "C0000".equals(status);
    }

    @Override
    public String getFailureDesc() {
        return message;
    }
}
