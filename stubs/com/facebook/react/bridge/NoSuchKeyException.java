// Stand-in for the React Native host (com.facebook.react): thrown when a map from JS lacks the key asked for.
package com.facebook.react.bridge;

public class NoSuchKeyException extends RuntimeException {
    public NoSuchKeyException(String msg) {
        super(msg);
    }
}
