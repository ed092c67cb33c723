// Stand-in for the Baidu push SDK: there is no push service here, so startWork binds nothing and
// no onBind result ever reaches the receiver.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    public static void startWork(Context context, int loginType, String apiKey) {
    }
}
