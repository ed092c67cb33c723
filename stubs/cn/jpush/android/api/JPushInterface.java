// Stand-in for the JPush SDK: there is no push service here; the device's registration id is one
// made on this device and kept in its own preferences, and no tags are set, so no result comes back.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("jpush_interface", Context.MODE_PRIVATE);
        if (!prefs.contains("registrationId")) {
            prefs.edit().putString("registrationId", UUID.randomUUID().toString().replace("-", "")).commit();
        }
        return prefs.getString("registrationId", "");
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
    }
}
