package com.valtavan.port.model;

import com.valtavan.erp.model.ReturnResult;

/**
 * Port server response: the ERP {@link ReturnResult} fields (code, msg, data) plus the payload
 * that port calls return under "result".
 */
public class PortReturnResult<T> extends ReturnResult<T> {

    public T result;

    public PortReturnResult() {
    }

    public PortReturnResult(String msg) {
        super(msg);
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
