// Stand-in for the PopuJar popup menu (com.telmera.popujar): one entry of a PopuJar, an action id with a title and an optional icon.
package com.telmera.popujar;

import android.graphics.drawable.Drawable;

public class PopuItem {

    private final int actionId;
    private final String title;
    private final Drawable icon;

    public PopuItem(int actionId, String title, Drawable icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }

    public int getActionId() {
        return actionId;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }
}
