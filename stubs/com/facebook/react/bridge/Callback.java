// Stand-in for the React Native host (com.facebook.react): a JS function handed to a native method, called back with results.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
