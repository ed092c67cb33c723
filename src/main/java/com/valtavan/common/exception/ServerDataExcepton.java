/*
 * Checked exception for bad server data; the four constructors only pass message and cause on to
 * Exception. The list request base class raises it for null or failed results.
 */
package com.valtavan.common.exception;

public class ServerDataExcepton extends Exception {
    private static final long serialVersionUID = -4341075198609222034L;

    public ServerDataExcepton() {
    }

    public ServerDataExcepton(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ServerDataExcepton(String detailMessage) {
        super(detailMessage);
    }

    public ServerDataExcepton(Throwable throwable) {
        super(throwable);
    }

}
