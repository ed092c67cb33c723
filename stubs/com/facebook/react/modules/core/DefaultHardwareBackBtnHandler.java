// Stand-in for the React Native host (com.facebook.react): the activity's own back handling, used when JS does not take a back press.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
