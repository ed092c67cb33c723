/*
 * Holds the settings shared by tab-page fragments. TabConfig keeps the gravity that places the tab
 * strip, which is left unless a subclass sets another.
 */
package com.valtavan.xinpantong.kfragment;

import android.view.Gravity;

/**
 * Tab 页 Fragment 的公共配置
 */
public class KFragmentBase {

    public static class TabConfig {
        private int gravity = Gravity.LEFT;

        public void setGravity(int gravity) {
            this.gravity = gravity;
        }

        public int getGravity() {
            return gravity;
        }
    }
}
