// Stand-in for the JPush SDK: there is no push service here, so the device never gets a
// registration id ("") and no tags are set, so no result comes back.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
    }
}
