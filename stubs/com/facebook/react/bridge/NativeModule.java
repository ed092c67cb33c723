// Stand-in for the React Native host (com.facebook.react): a Java module that JS reaches by its name.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
