/*
 * Date helpers that always compute in UTC+8 via tz, whatever the device time zone.
 * getCurrentDayTime gives midnight of today, and getDateString formats milliseconds with one of
 * four patterns.
 */
package com.valtavan.im.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * IM 时间工具，按东八区计算
 */
public class ECPDateUtil {

    /**
     * Every method here uses this zone.
     */
    public static TimeZone tz = TimeZone.getTimeZone("GMT+08:00");

    /** getDateString 的格式：0 日期，1 日期时间，2 时间，3 月日时分 */
    public static final int SHOW_TYPE_SIMPLE = 0;
    public static final int SHOW_TYPE_COMPLEX = 1;
    public static final int SHOW_TYPE_TIME = 2;
    public static final int SHOW_TYPE_CALL_LOG = 3;

    /**
     * 当前时间，单位秒
     */
    public static long getCurrentTime() {
        // Returns seconds, while the other methods work in milliseconds.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 今天零点的毫秒时间
     */
    public static long getCurrentDayTime() {
        // At 12:00 in UTC+8 this returns that day's 00:00 UTC+8, which is 16:00 UTC of the day
        // before.
        Calendar calendar = Calendar.getInstance(tz);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String getDateString(long time, int type) {
        String pattern;
        // Any type other than 1, 2 or 3 falls back to the date-only pattern.
        switch (type) {
            case SHOW_TYPE_COMPLEX:
                pattern = "yyyy-MM-dd HH:mm:ss";
                break;
            case SHOW_TYPE_TIME:
                pattern = "HH:mm";
                break;
            case SHOW_TYPE_CALL_LOG:
                pattern = "MM-dd HH:mm";
                break;
            default:
                pattern = "yyyy-MM-dd";
                break;
        }
        // A new formatter on each call, so no SimpleDateFormat instance is shared between threads.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(tz);
        return format.format(new Date(time));
    }
}
