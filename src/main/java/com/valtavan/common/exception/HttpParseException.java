package com.valtavan.common.exception;

/**
 * Signals a response that could not be parsed into the expected result type.
 */
public class HttpParseException extends Exception {

    public HttpParseException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
