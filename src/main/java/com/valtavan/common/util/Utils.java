package com.valtavan.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.valtavan.erp.qenum.AnimationStatus;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class Utils {
    /**
     * The failure code that ReturnResult also starts with, so a payload from setFailStr never
     * reads as succeeded.
     */
    private static final String FAIL_CODE = "000013";
    private static final double EARTH_RADIUS = 6378137.0;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isPackageExisted(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The versionName of this app, "" when it can't be read.
     */
    public static String getLocalVersion(Context context) {
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isSDCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Opens the system's network settings.
     */
    public static void gotoSetupMethod(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The given IMEI, or this installation's own id when the IMEI is empty, so that the result is
     * never empty.
     */
    public static String checkIeme(Context context, String imei) {
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        return getUid(context);
    }

    /**
     * A stable id for this device: ANDROID_ID, or a random id kept in the preferences when there
     * is none.
     */
    public static String getUid(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences sp = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        String uid = sp.getString("device_uid", null);
        if (TextUtils.isEmpty(uid)) {
            uid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_uid", uid).apply();
        }
        return uid;
    }

    /**
     * A non-negative number derived from the string, the same on every run.
     */
    public static int genHashCode(String str) {
        return str == null ? 0 : (str.hashCode() & 0x7fffffff);
    }

    /**
     * The string as an int, 0 when it is not a number.
     */
    public static int getIntFromStr(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" shown as "今天 HH:mm", "昨天 HH:mm" or "yyyy-MM-dd HH:mm". Any other
     * text comes back unchanged.
     */
    public static String formatDateStr(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat(DateTimeUtils.DETAIL_FORMAT, Locale.CHINA).parse(dateStr);
        } catch (Exception e) {
            return dateStr;
        }
        Date now = new Date();
        String time = new SimpleDateFormat(DateTimeUtils.CRATE_TIME_HOUR_MINUTE, Locale.CHINA).format(date);
        if (DateTimeUtils.isSameDay(date, now)) {
            return "今天 " + time;
        } else if (DateTimeUtils.isYesteday(now, date)) {
            return "昨天 " + time;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * Great-circle distance in kilometres, to two decimals.
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double km = distanceInMeters(lat1, lng1, lat2, lng2) / 1000;
        return new BigDecimal(km).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Great-circle distance in whole metres.
     */
    public static long getPointDistance(double lat1, double lng1, double lat2, double lng2) {
        return Math.round(distanceInMeters(lat1, lng1, lat2, lng2));
    }

    private static double distanceInMeters(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    /**
     * A latitude or longitude kept as text, 0 when empty or not a number.
     */
    public static double genLatitudeOrLongitude(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * SHOWE slides the panel up from the bottom and shows it; HIDE slides it down and hides it.
     */
    public static void setAnimation(AnimationStatus status, final LinearLayout view, Activity activity) {
        TranslateAnimation animation;
        if (status == AnimationStatus.SHOWE) {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            view.setVisibility(View.VISIBLE);
        } else {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
            view.setVisibility(View.GONE);
        }
        animation.setDuration(activity.getResources().getInteger(android.R.integer.config_shortAnimTime));
        view.startAnimation(animation);
    }

    /**
     * A failure payload in the server's shape, {"code":"000013","msg":msg}.
     */
    public static String setFailStr(String msg) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("code", FAIL_CODE);
        map.put("msg", msg);
        return new Gson().toJson(map);
    }
}
