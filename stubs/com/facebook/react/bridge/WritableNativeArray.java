// Stand-in for the React Native host (com.facebook.react): an array between Java and JS, kept in an ArrayList instead of native memory.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class WritableNativeArray implements ReadableArray {

    private final List<Object> mBackingList = new ArrayList<Object>();

    void add(Object value) {
        mBackingList.add(value);
    }

    @Override
    public int size() {
        return mBackingList.size();
    }

    @Override
    public ReadableMap getMap(int index) {
        return (ReadableMap) mBackingList.get(index);
    }

    public void pushMap(ReadableMap map) {
        add(map);
    }

    @Override
    public String toString() {
        return mBackingList.toString();
    }
}
