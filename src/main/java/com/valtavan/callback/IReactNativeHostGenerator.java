/*
 * Supplies a React Native host to callers without fixing how it is built.
 */
package com.valtavan.callback;

import com.facebook.react.ReactNativeHost;

/**
 * ReactNativeHost 的生成器
 */
public interface IReactNativeHostGenerator {
    ReactNativeHost getReactNativeHost();
}
