// Stand-in for the React Native host (com.facebook.react): a native view type that JS screens can use by name.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View, C> {
    public abstract String getName();
}
