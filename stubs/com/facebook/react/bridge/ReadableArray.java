// Stand-in for the React Native host (com.facebook.react): an array passed from JS, read by index.
package com.facebook.react.bridge;

public interface ReadableArray {

    int size();

    ReadableMap getMap(int index);
}
