package com.ixravel.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat.BigTextStyle;

import app.cache.AppCache;
import app.cache.MapMarkers;

import company.tap.gosellapi.R;

/**
 * The app's push service. The part of the first commit's FirebaseService (which waits in pending/
 * until the push screens are built) that the menu screens use: f shows a local notification.
 */
public class FirebaseService {
    /**
     * Shows a local notification with the app name as title and the given message as text, using
     * the same channel and styling as pushed messages.
     */
    public static void f(String message, Context mContext) {
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        final NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel(mContext.getResources().getString(R.string.app_name)) == null) {
                NotificationChannel notificationChannel = new NotificationChannel(mContext.getResources().getString(R.string.app_name), mContext.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription(mContext.getResources().getString(R.string.app_name));

                notificationChannel.setSound(alarmSound, new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .build());

                // Configure the notification channel.
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);

                //set color
                int color = MapMarkers.getColor(mContext);
                int resultingColor = color & 0xFFFFFF;
                notificationChannel.setLightColor(Color.parseColor(String.format("#FF%06X", resultingColor)));


                notificationChannel.setShowBadge(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

                long[] vibrationPattern = {100, 200, 300, 400, 500, 400, 300, 200, 400};
                notificationChannel.setVibrationPattern(vibrationPattern);

                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, mContext.getResources().getString(R.string.app_name));
        builder.setSmallIcon(com.foodbasics.hamburgini.R.drawable.notification);

        String clientKey = AppCache.getInstance().getConceptKey();
        if (clientKey.equalsIgnoreCase("8BekUs4iUpc") || clientKey.equalsIgnoreCase("Ula1ziyLKOo")) {
            builder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), com.foodbasics.hamburgini.R.drawable.notification_large));
        } else {
            builder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), com.foodbasics.hamburgini.R.drawable.splash));
        }


        builder.setContentTitle(mContext.getResources().getString(R.string.app_name));
        builder.setContentText(message);

        BigTextStyle style = new BigTextStyle();
        style.bigText(message);
        builder.setStyle(style);
        builder.setSound(alarmSound);
        builder.setAutoCancel(true);

        //set color
        int color = MapMarkers.getColor(mContext);
        int resultingColor = color & 0xFFFFFF;
        builder.setLights(Color.parseColor(String.format("#FF%06X", resultingColor)), 200, 200);

        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setColor(Color.WHITE);
        builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        long[] vibrationPattern = {100, 200, 300, 400, 500, 400, 300, 200, 400};
        builder.setVibrate(vibrationPattern);

        // An empty intent gives a tap target that opens no specific screen.
        Intent intent = new Intent();

        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(contentIntent);

        // make id unique
        int id = AppCache.getInstance().getNotificationId();
        id = (id == 0) ? 1 : id;

        AppCache.getInstance().setNotificationId((id + 1) % Integer.MAX_VALUE);

        if (notificationManager != null) {
            notificationManager.notify(String.valueOf(id), id, builder.build());
        }
    }
}
