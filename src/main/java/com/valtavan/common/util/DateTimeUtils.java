/*
 * Converts between date strings, Date objects and millisecond timestamps, compares dates by
 * calendar fields, and formats elapsed times for display. Most conversions go through
 * covertStr2Date and covertDate2Str, which build a new SimpleDateFormat on each call, so no
 * formatter is shared between threads. Comparisons and offsets use Calendar in the device's
 * default time zone, except getInterval, which reads years in ECPDateUtil.tz. None of the methods
 * keep state, so they can be called in any order.
 */
package com.valtavan.common.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.valtavan.im.util.ECPDateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtils {

    /**
     * 字符串日期的格式
     */
    public static final String SIMPLE_FORMAT = "yyyy-MM-dd";

    public static final String DETAIL_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static final String DETAIL_FORMAT_HOUR="yyyy-MM-dd HH:00";
    /**
     * 计划的创建时间
     */
    public static final String PLAN_CRATE_TIME="MM月dd日 HH:mm";

    public static final String CRATE_TIME_HOUR_MINUTE = "HH:mm";

    public static final String CRATE_TIME_MONTH_DAY = "MM月dd日";

    public static final String  CN_SIMPLE_FORMAT="yyyy年MM月";

    public static final String CN_SIMPLE_FORMAT_MORE = "yyyy年MM月dd日";

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one: Sunday is 1, so it maps to index 0, and Saturday
     * is 7, so it maps to index 6.
     */
    public static final String[] WeekNames = { "星期日", "星期一", "星期二", "星期三",
            "星期四", "星期五", "星期六" };

    public static Date str2DateSimple(String str) {
        return str2DateSimple(str, false);
    }

    /**
     * When timestamp is true, str is read as epoch milliseconds and SIMPLE_FORMAT is ignored.
     */
    public static Date str2DateSimple(String str, boolean timestamp) {
        return covertStr2Date(str, SIMPLE_FORMAT, timestamp);
    }

    public static String date2StrSimple(Date date) {
        return covertDate2Str(date, SIMPLE_FORMAT);
    }

    public static String date2StrDetail(Date date) {
        return covertDate2Str(date, DETAIL_FORMAT);
    }

    /**
     * 将字符串 转换为日期
     *
     * @return 如果格式不匹配就返回null
     */
    public static Date covertStr2Date(String source, String format) {
        return covertStr2Date(source, format, false);
    }

    /**
     * 将字符串 转换为日期，timestamp 表示 source 是否是时间戳
     */
    public static Date covertStr2Date(String source, String format, boolean timestamp) {
        // Both null and "" return null before any parsing takes place.
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        Date date = null;
        if (timestamp) {
            // Long.parseLong throws NumberFormatException on non-numeric text, and this branch
            // does not catch it.
            date = new Date(Long.parseLong(source));
        } else {
            SimpleDateFormat sf = new SimpleDateFormat(format);
            try {
                // A parse failure is printed and null is returned. SimpleDateFormat is lenient by
                // default, so an out-of-range value such as month 13 rolls into the next year
                // instead of failing.
                date = sf.parse(source);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * 将日期 转换为 字符串
     */

    public static String covertDate2Str(Date source, String format) {
        String dateString = null;
        if (source == null) {
            dateString = null;
        } else {
            SimpleDateFormat sf = new SimpleDateFormat(format);
            dateString = sf.format(source);
        }
        return dateString;
    }

    public static String toDateAndTime(long time, String formatType){
        // Zero or negative times give "" instead of a formatted epoch.
        return time <= 0 ? "" : covertDate2Str(new Date(time), formatType);
    }

    /**
     * 获得0时0分0毫秒的当前日期
     */
    public static Date getCurrentDay() {
        // Midnight is taken in the default time zone, so the result depends on the device's zone
        // setting.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 判断是否是同一天
     */
    public static boolean isSameDay(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();

        calendar1.setTime(date1);
        calendar2.setTime(date2);
        // 比较天
        return calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH)
                // 比较月
                && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                // 比较年
                && calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
    }

    /**
     * 判断 date2 是否是 date1 的前一天
     */
    public static boolean isYesteday(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();

        calendar1.setTime(date1);
        calendar2.setTime(date2);

        // Adding one day carries over into the month and year. A date2 on the last day of a year
        // becomes the first day of the next year, so all three field checks can still match date1.
        calendar2.add(Calendar.DAY_OF_MONTH, 1);

        // 比较天
        return calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH)
                // 比较月
                && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                // 比较年
                && calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
    }

    /**
     * 判断是否是同一月
     */
    public static boolean isSameMonth(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();

        calendar1.setTime(date1);
        calendar2.setTime(date2);

        // 比较月
        return calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                // 比较年
                && calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
    }

    /**
     * 判断是否是同一年
     */
    public static boolean isSameYear(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();

        calendar1.setTime(date1);
        calendar2.setTime(date2);

        // 比较年
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
    }

    /**
     * 计算两个日期之间相差的天数
     *
     * @return 相差天数，任一日期为null时返回-1
     */
    public static int differentDays(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return -1;
        }
        // The divisor 86,400,000 fits in an int. The result is signed and truncated toward zero:
        // +36 hours gives 1 and -36 hours gives -1. Because the difference is in raw milliseconds,
        // two dates on adjacent calendar days only 2 hours apart give 0.
        return (int) ((date2.getTime() - date1.getTime()) / (1000 * 60 * 60 * 24));
    }

    @SuppressLint("SimpleDateFormat")
    public static boolean isValidDate(String format, String dateString) {
        boolean convertSuccess = true;
        SimpleDateFormat format1 = new SimpleDateFormat(format);
        try {
            // 设置lenient为false.
            // 否则SimpleDateFormat会比较宽松地验证日期，比如2007/02/29会被接受，并转换成2007/03/01
            format1.setLenient(false);
            // Only a thrown exception marks the string invalid. A null dateString throws
            // NullPointerException here, which is caught and yields false.
            format1.parse(dateString);
        } catch (Exception e) {
            // 如果throw java.text.ParseException或者NullPointerException，就说明格式不对
            convertSuccess = false;
        }
        return convertSuccess;
    }


    public static String getInterval(long createAt) {
        Date date = new Date(createAt);
        return getInterval(date);
    }

    public static String getInterval(Date createAt) {
        if (createAt == null){
            return "";
        }
        long createTime = createAt.getTime();// 消息创建时间
        Calendar createCalendar = Calendar.getInstance(ECPDateUtil.tz);
        createCalendar.setTimeInMillis(createTime);
        int createYear = createCalendar.get(Calendar.YEAR);

        long currentTime = System.currentTimeMillis();//当前系统时间
        Calendar currentCalendar = Calendar.getInstance(ECPDateUtil.tz);
        currentCalendar.setTimeInMillis(currentTime);
        int currentTimeYear = currentCalendar.get(Calendar.YEAR);

        long currentDiff = currentTime - createTime;
        // todayDiff is the time elapsed since the value returned by ECPDateUtil.getCurrentDayTime.
        // If that value lies 10 hours before now, a 3-hour-old time gives currentDiff 3h < 10h,
        // which shows "今天". A 20-hour-old time gives 20h < 10h + 24h, which shows "昨天".
        long todayDiff = currentTime - ECPDateUtil.getCurrentDayTime();

        // The currentDiff > 0 checks send future times past both relative labels, so they are
        // formatted by year comparison.
        if (currentDiff < todayDiff && currentDiff > 0) {
            return "今天 " + covertDate2Str(createAt, CRATE_TIME_HOUR_MINUTE);
        } else if (currentDiff < (todayDiff + 24 * 60 * 60 * 1000) && currentDiff > 0) {
            return "昨天 " + covertDate2Str(createAt, CRATE_TIME_HOUR_MINUTE);
        } else if (createYear == currentTimeYear) {
            return covertDate2Str(createAt, "MM-dd HH:mm");
        } else {
            return covertDate2Str(createAt, "yyyy-MM-dd HH:mm");
        }
    }

    /**
     * 选择日期
     */
    public static String checkOption(String option, long _date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Calendar calendar = Calendar.getInstance();
        Date d = new Date(_date);
        calendar.setTime(d);
        // Any option other than "pre" or "next" returns _date formatted without any change.
        if ("pre".equals(option)) {
            // 日期减1
            calendar.add(Calendar.DATE, -1);
        } else if ("next".equals(option)) {
            // 日期加1
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        d = calendar.getTime();
        return sdf.format(d);
    }

    /**
     * 获取日期对应的星期
     */
    public static String dayForWeek(Date date) throws Exception {
        if (date == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int dayForWeek= c.get(Calendar.DAY_OF_WEEK);
        // A null or unparsable string reaching the overload below returns null from the check
        // above instead of indexing the array.
        String weekDay=WeekNames[dayForWeek - 1];
        return weekDay;
    }

    /**
     * 获取 yyyy-MM-dd 格式日期对应的星期
     */
    public static String dayForWeek(String pTime) throws Exception {
        Date date=covertStr2Date(pTime,"yyyy-MM-dd");
        return dayForWeek(date);
    }

    public static Date offsiteDate(Date date, int calendarField, int amount) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(calendarField, amount);
        return cal.getTime();
    }

    public static String getFormatSecond(int second) {
        // Example: 3725 seconds gives gao 1, yu 125, fen 2, miao 5, so the result is "01:02:05".
        // Hours are not wrapped at 24: 360000 seconds gives "100:00:00".
        int gao=second/3600;
        int yu=second-gao*3600;
        int fen=yu/60;
        int miao=yu- fen*60;
        return (gao < 10 ? "0" + gao : gao) + ":" + (fen < 10 ? "0" + fen : fen) + ":" + (miao < 10 ? "0" + miao : miao);
    }

    public static String formatLeftTime(long left) {
        int day = 0;
        int hour = 0;
        int minute = 0;
        int second = 0;
        long temp = 0;
        // The branch is chosen by the largest whole unit in left. At one hour or more, hours,
        // minutes and seconds are all split out. Between one minute and one hour, only minutes and
        // seconds are split out. Below that, only seconds are used. Zero, negative or sub-second
        // values give "00:00:00".
        if (left / (60 * 60 * 1000) > 0) {
            hour = Integer.valueOf((int) (left / (60 * 60 * 1000)));

            long temp1 = left - (long) hour*(60*60*1000);
            // Example: 90,061,000 ms gives hour 25 and temp1 61,000. Here day becomes 1 and hour
            // becomes 1, then minute 1 and second 1 follow, so the output is "1天01:01:01".
            if(hour>=24){
                day = hour / 24;
                hour = hour - (day*24);
            }
            temp = temp1;
            if (temp/1000 * 60 > 0) {
                minute = (int) (temp / (60 * 1000));
                temp = temp1 - minute * (60 * 1000);
                if (temp / 1000 > 0) {
                    second = (int) (temp / 1000);
                } else {
                    second = 0;
                }
            } else {
                minute = 0;
            }
        } else if (left / (60 * 1000) > 0) {
            minute = (int) (left / (60 * 1000));
            temp = left - (minute * (60 * 1000));
            if (temp / 1000 > 0) {
                second = (int) (temp / 1000);
            } else {
                second = 0;
            }
        } else if (left / 1000 > 0) {
            second = (int) (left / 1000);
        } else {
            second = 0;
        }
        String Day = "";
        String Hour = "";
        String Minute = "";
        String Second = "";
        // The day prefix appears only when there is at least one whole day, and it has no
        // separator before the hours.
        if (day <= 0)
            Day = "";
        else
            Day = day + "天";
        if (hour < 10)
            Hour = "0" + hour;
        else
            Hour = "" + hour;
        if (minute < 10)
            Minute = "0" + minute;
        else
            Minute = "" + minute;
        if (second < 10)
            Second = "0" + second;
        else
            Second = "" + second;
        return Day + Hour + ":" + Minute + ":" + Second;
    }

}
