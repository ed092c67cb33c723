package com.valtavan.shell;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps tabs in a list of its own and puts their indicators
 * outside the TabWidget, so getCurrentTabView stays null. With this shadow, which replaces
 * nothing, TabHost runs its framework code as on a device.
 */
@Implements(TabHost.class)
public class ShadowDeviceTabHost extends ShadowViewGroup {

    /** Likewise for the tabs themselves, whose indicators the framework TabHost reads. */
    @Implements(TabHost.TabSpec.class)
    public static class ShadowDeviceTabSpec {
    }
}
