package com.valtavan.common.exception;

/**
 * Signals that the device has no network, so the request was not sent.
 */
public class NetworkUnavailableException extends Exception {

    public NetworkUnavailableException() {
    }

    public NetworkUnavailableException(String detailMessage) {
        super(detailMessage);
    }

}
