/*
 * Holds the process-wide ValtaVanTinkerApplicationLike in a static field.
 */
package com.valtavan.tinker.util;

import com.valtavan.app.ValtaVanTinkerApplicationLike;

/**
 * 保存进程内唯一的 ValtaVanTinkerApplicationLike，由 Application 启动时设置
 */
public class TinkerManager {

    private static ValtaVanTinkerApplicationLike applicationLike;

    public static void setTinkerApplicationLike(ValtaVanTinkerApplicationLike appLike) {
        applicationLike = appLike;
    }

    public static ValtaVanTinkerApplicationLike getTinkerApplicationLike() {
        // Returns null until setTinkerApplicationLike has been called.
        return applicationLike;
    }
}
