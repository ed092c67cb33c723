/*
 * Holds one process-wide static Application reference, null until some caller assigns it.
 */
package com.valtavan.tinker.util;

import android.app.Application;

public class QFTinkerApplicationContext {
    public static Application application = null;

    public QFTinkerApplicationContext() {
    }

}
