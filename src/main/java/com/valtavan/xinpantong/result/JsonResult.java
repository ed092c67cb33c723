package com.valtavan.xinpantong.result;

/**
 * A new-house server answer: whether it succeeded and, if not, why.
 */
public abstract class JsonResult {

    public abstract boolean isSuccess();

    public abstract String getFailureDesc();
}
