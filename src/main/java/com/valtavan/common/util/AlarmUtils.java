/*
 * Schedules a repeating broadcast to QFUpgradeReceiver. It works out the next 10:30 wall-clock
 * time only to log it; the alarm itself first fires ten minutes from now on the elapsed-time clock
 * and then repeats every remindHour hours.
 */
package com.valtavan.common.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.valtavan.service.QFUpgradeReceiver;

import java.util.Calendar;

public class AlarmUtils {
    public static void setUpgradeAlarm(Context context) {
        AlarmManager alermManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(context, QFUpgradeReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT);

        int remindHour = 8;
        int hour = 10;
        int minute = 30;
        Calendar currentCal = Calendar.getInstance();
        Calendar setCal = Calendar.getInstance();
        setCal.set(Calendar.HOUR_OF_DAY, hour);
        setCal.set(Calendar.MINUTE, minute);
        setCal.set(Calendar.SECOND, 0);
        setCal.set(Calendar.MILLISECOND, 0);
        // Example: at 11:00 today's 10:30 has already passed, so the logged time moves to
        // tomorrow.
        if (setCal.before(currentCal)) {
            setCal.add(Calendar.DATE, 1);
        }

        int year = setCal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January logs as 0.
        int month = setCal.get(Calendar.MONTH);
        int day = setCal.get(Calendar.DAY_OF_MONTH);
        hour = setCal.get(Calendar.HOUR_OF_DAY);
        minute = setCal.get(Calendar.MINUTE);
        int second = setCal.get(Calendar.SECOND);
        int milliSecond = setCal.get(Calendar.MILLISECOND);

        MyLogger.getLogger().i("next alarm time : year = " + year + ", month =" + month + ", day=  " + day + ", hour = "
                + hour + ", minute = " + minute + ", second = " + second + ", millsecond = " + milliSecond);

        // The same receiver intent and request code give the same PendingIntent, so any earlier
        // schedule is dropped before the new one is set.
        alermManager.cancel(pi);
        // 10 * 60 * 1000 is 600,000 ms; the repeat interval is 8 * 3600 * 1000 = 28,800,000 ms.
        alermManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 10 * 60 * 1000, remindHour*3600*1000L, pi);
    }
}
