package org.rennedex.android_jsc;

import fastdex.runtime.antilazyload.AntilazyLoad;

public final class R {
    public R() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.str);
        }
    }
}
