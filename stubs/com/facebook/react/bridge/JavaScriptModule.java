// Stand-in for the React Native host (com.facebook.react): a JS-side module that Java calls through ReactContext.getJSModule.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
