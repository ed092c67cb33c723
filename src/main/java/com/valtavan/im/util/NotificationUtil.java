/*
 * Builds an IM message notification with NotificationCompat from the given icon, texts, click
 * intent and default flags, adding an optional large icon and vibration pattern.
 */
package com.valtavan.im.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;

/**
 * 构建IM消息通知
 */
public class NotificationUtil {

    /**
     * @param defaults Notification.DEFAULT_* 的组合
     * @param vibrate  defaults 未包含振动时是否另外振动
     */
    public static Notification buildNotification(Context context, int icon, int defaults, boolean vibrate,
                                                 String tickerText, String contentTitle, String contentText,
                                                 Bitmap largeIcon, PendingIntent intent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(icon)
                .setTicker(tickerText)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(intent)
                .setWhen(System.currentTimeMillis())
                .setDefaults(defaults);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        if (vibrate) {
            // Pattern values in milliseconds: no delay, vibrate 200, pause 100, vibrate 200.
            builder.setVibrate(new long[]{0, 200, 100, 200});
        }
        return builder.build();
    }
}
