package com.valtavan.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

public class TelephoneUtil {

    /**
     * The device ids of both SIM slots. A slot that is empty, or that the app may not read, gives
     * "".
     */
    public static class TeleInfo {
        public String imei_1 = "";
        public String imei_2 = "";
    }

    public static TeleInfo getOverallIEME(Context context) {
        TeleInfo info = new TeleInfo();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return info;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                info.imei_1 = nullToEmpty(tm.getImei(0));
                info.imei_2 = nullToEmpty(tm.getImei(1));
            } else {
                info.imei_1 = nullToEmpty(tm.getDeviceId());
            }
        } catch (Exception e) {
            // No READ_PHONE_STATE, or ids withheld from apps: the caller falls back to its own id.
            MyLogger.getLogger().w("device id unavailable: " + e);
        }
        return info;
    }

    /**
     * Dials the number at once; the caller holds CALL_PHONE.
     */
    public static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
