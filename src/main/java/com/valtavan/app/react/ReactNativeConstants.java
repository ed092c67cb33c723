/*
 * Names the asset bundle file and the root component for each of the two React Native apps hosted
 * here.
 */
package com.valtavan.app.react;

public interface ReactNativeConstants {
    String BROKER_BUNDLE_ASSET = "broker.android.bundle";//经纪人bundle包的名称
    String BROKER_MAIN_COMPONENT_NAME = "BrokerApp";//经纪人bunlde包中的主模块

    String XPT_BUNDLE_ASSET = "xinfang.android.bundle";//新房通bundle包的名称
    String XPT_MAIN_COMPONENT_NAME = "xinfang";//新房通bunlde包中的主模块
}
