package org.rennedex.android_jsc;

public final class R {
    public R() {
    }
}
