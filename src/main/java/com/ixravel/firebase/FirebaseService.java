/*
 * Firebase Cloud Messaging service that registers the device with the backend when a new push
 * token arrives and turns incoming notification messages into system notifications. onNewToken
 * makes sure a unique id exists, adds the logged-in user's id and mobile, and hands them with the
 * token to ApiClient.registerDevice, whose reply goes to a SessionCallback. onMessageReceived and
 * the static f build a notification the same way: on Android O and later ensure a high-importance
 * channel named after the app exists, fill a NotificationCompat builder, attach a PendingIntent
 * and post it under an id from a counter kept in AppCache. The message path also loads an optional
 * image with Glide and passes any deep link to DeepLinkTracker.routeUrl.
 */
package com.ixravel.firebase;

import androidx.core.app.NotificationCompat.BigPictureStyle;
import androidx.core.app.NotificationCompat.BigTextStyle;
import androidx.core.app.NotificationCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;


import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.FutureTarget;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.ixravel.splash.SplashActivity;

import company.tap.gosellapi.R;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import org.jetbrains.annotations.NotNull;

import com.google.firebase.messaging.RemoteMessage;

import androidx.collection.ArrayMap;

import app.cache.AppCache;
import app.cache.DeepLinkTracker;
import app.cache.MapMarkers;
import app.cache.AuthState;

import api.ApiClient;

public class FirebaseService extends FirebaseMessagingService {

    /**
     * Called by Firebase with each new registration token; the token is passed along with
     * AuthState's preferences and the key "firebase" before the id and user details are gathered
     * for registration.
     */
    @Override
    public void onNewToken(String token) {
        androidx.activity.p.j(AuthState.instance.preferences, "firebase", token);

        String userUUID = AuthState.instance.getUniqueId();

        // An empty id means none is stored yet; the generated one is written to AuthState before
        // registration so the next refresh finds it and does not create another.
        if (userUUID.isEmpty()) {
            // init UUIDs

            UUID uuid = UUID.randomUUID();
            userUUID = uuid.toString();

            AuthState.instance.setUniqueId(userUUID);
        }

        // Both stay null when nobody is logged in and are sent to registerDevice as null.
        String mobile = null;
        String user_id = null;
        if (AuthState.instance.isLoggedIn()) {
            user_id = AuthState.instance.getUser().getId();
            // For this client key the stored mobile has its first character replaced by the
            // country dialing code; an empty stored mobile is sent as it is.
            if (AppCache.getInstance().getClientKey().equalsIgnoreCase("CQcFAwgLDA0") && !AuthState.instance.getUser().getAttributes().getMobile().isEmpty()) {
                // For example, dialing code 44 and stored mobile 07700 give 447700.
                mobile = AppCache.getInstance().getCountry().getDialingCode() + AuthState.instance.getUser().getAttributes().getMobile().substring(1);
            } else {
                mobile = AuthState.instance.getUser().getAttributes().getMobile();
            }
        }

        // SessionCallback receives the registration response and stores the user id it returns.
        ApiClient.getInstance().registerDevice(token, userUUID, mobile, user_id, new SessionCallback());

    }

    /**
     * Builds and posts one system notification per message that carries a notification payload,
     * using its title, body and optional image.
     */
    @Override
    public void onMessageReceived(@NotNull RemoteMessage remoteMessage) {
        // Data-only messages have no notification part and produce nothing here.
        if (remoteMessage.getNotification() != null) {

            // The default notification sound is set on both the channel and the builder, so
            // devices with and without channels get a sound.
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from Android O on; the channel id and name are the app name
            // string, and the builder below uses the same id so the notification lands in this
            // channel.
            if (notificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is created once; a channel that already exists keeps the settings it
                // was created with, so edits to the values below do not reach it.
                if (notificationManager.getNotificationChannel(getResources().getString(R.string.app_name)) == null) {
                    NotificationChannel notificationChannel = new NotificationChannel(getResources().getString(R.string.app_name), getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.setDescription(getResources().getString(R.string.app_name));

                    notificationChannel.setSound(alarmSound, new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                            .build());

                    // Configure the notification channel.
                    notificationChannel.enableLights(true);
                    notificationChannel.enableVibration(true);

                    //set color
                    int color = MapMarkers.getColor(FirebaseService.this);
                    // Masks off the alpha byte and writes the rest behind a fixed FF alpha, so the
                    // light is always opaque; for example 0x80123456 becomes "#FF123456".
                    int resultingColor = color & 0xFFFFFF;
                    notificationChannel.setLightColor(Color.parseColor(String.format("#FF%06X", resultingColor)));


                    notificationChannel.setShowBadge(true);
                    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

                    // Durations in milliseconds, alternating off and on, starting with a 100 ms
                    // wait before the first buzz.
                    long[] vibrationPattern = {100, 200, 300, 400, 500, 400, 300, 200, 400};
                    notificationChannel.setVibrationPattern(vibrationPattern);

                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }

            // Same id as the channel above; below Android O the id is ignored.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), getResources().getString(R.string.app_name));
            builder.setSmallIcon(com.foodbasics.hamburgini.R.drawable.notification);

            Bitmap imageBitmap = null;
            Uri imagePath = remoteMessage.getNotification().getImageUrl();
            if (imagePath != null) {
                // load the image synchronously through a future target
                RequestManager requestManager = Glide.with(this);
                RequestBuilder<Bitmap> bitmapRequest = requestManager.asBitmap();
                RequestBuilder<Bitmap> loadRequest = bitmapRequest.load(imagePath);
                FutureTarget<Bitmap> futureTarget = loadRequest.submit();
                try {
                    // get() blocks the calling thread until Glide finishes; a failed or
                    // interrupted load leaves imageBitmap null, so the text style branch runs
                    // instead.
                    imageBitmap = (Bitmap) futureTarget.get();
                } catch (ExecutionException | InterruptedException e1) {
                    e1.printStackTrace();
                    imageBitmap = null;
                }
            }

            // With an image, the picture is both the collapsed large icon and the expanded big
            // picture.
            if (imageBitmap != null) {
                builder.setLargeIcon(imageBitmap);

                // big picture without a large icon in the expanded view
                BigPictureStyle bs = new BigPictureStyle();
                bs.bigPicture(imageBitmap);
                bs.bigLargeIcon(null);
                builder.setStyle(bs);
            } else {
                // Without an image the full body is shown when expanded, and a bundled drawable
                // stands in as the large icon.
                BigTextStyle style = new BigTextStyle();
                style.bigText(remoteMessage.getNotification().getBody());
                builder.setStyle(style);


                // Two specific client keys get the notification_large drawable and every other key
                // gets the splash drawable; f makes the same choice.
                String clientKey = AppCache.getInstance().getClientKey();
                if (clientKey.equalsIgnoreCase("8BekUs4iUpc") || clientKey.equalsIgnoreCase("Ula1ziyLKOo")) {
                    builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), com.foodbasics.hamburgini.R.drawable.notification_large));
                } else {
                    builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), com.foodbasics.hamburgini.R.drawable.splash));
                }
            }


            builder.setContentTitle(remoteMessage.getNotification().getTitle());
            builder.setContentText(remoteMessage.getNotification().getBody());
            builder.setSound(alarmSound);
            builder.setAutoCancel(true);

            //set color
            int color = MapMarkers.getColor(FirebaseService.this);
            int resultingColor = color & 0xFFFFFF;
            // Same opaque colour derivation as for the channel; the light is on for 200 ms and off
            // for 200 ms.
            builder.setLights(Color.parseColor(String.format("#FF%06X", resultingColor)), 200, 200);

            // Priority, lights and vibration set on the builder take effect only below Android O;
            // from O on the channel's importance and settings apply.
            builder.setPriority(Notification.PRIORITY_MAX);
            builder.setColor(Color.WHITE);
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            long[] vibrationPattern = {100, 200, 300, 400, 500, 400, 300, 200, 400};
            builder.setVibrate(vibrationPattern);

            // Tapping opens SplashActivity; FLAG_ACTIVITY_SINGLE_TOP reuses it when it is already
            // on top instead of stacking another copy.
            Intent intent = new Intent(FirebaseService.this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // build the data map from the bundle extras, skipping reserved keys
            if (remoteMessage.data == null) {
                BaseBundle extras = remoteMessage.bundle;
                ArrayMap<String, String> data = new ArrayMap<>();
                // Only String extras are kept; keys starting with google. or gcm., and the keys
                // from, message_type and collapse_key, are dropped, and the map is stored back on
                // the message so the lookup below reads it.
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    if (value instanceof String) {
                        String stringValue = (String) value;
                        if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                                && !key.equals("message_type") && !key.equals("collapse_key")) {
                            data.put(key, stringValue);
                        }
                    }
                }
                remoteMessage.data = data;
            }

            // A missing deep-link key gives null, which skips routing.
            String deepLink = (String) remoteMessage.data.getOrDefault("deep-link", null);

            if (deepLink != null && !deepLink.isEmpty()) {

                // Only the second segment is used, each hyphen turned into a slash, and later
                // segments are dropped: "x/menu-12" becomes the page.link address on the
                // lowercased fixed subdomain ending in "/menu/12", and "/menu-12" gives the same
                // because its first segment is empty. A link without a slash has one segment and
                // is routed unchanged.
                String[] split = deepLink.split("/");
                if (split.length >= 2) {
                    String subdomain = "kExl05bOT4ttFEO2".toLowerCase();
                    StringBuilder deepLinkBuilder = new StringBuilder();
                    deepLinkBuilder.append("https://").append(subdomain).append(".page.link/").append(split[1].replace("-", "/"));

                    deepLink = deepLinkBuilder.toString();
                }

                // The link is handed to DeepLinkTracker.routeUrl when the message is handled,
                // before any tap.
                DeepLinkTracker.routeUrl(deepLink);
            }

            // Request code 0 with the same target means every notification from this method shares
            // one PendingIntent, updated in place by the latest; Android 12 and later require
            // FLAG_MUTABLE or FLAG_IMMUTABLE to be stated.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            builder.setContentIntent(contentIntent);

            // make id unique
            int id = AppCache.getInstance().getNotificationId();
            // Zero is never used as an id: a stored 0 is read as 1, and id + 1 wrapped by
            // Integer.MAX_VALUE is saved. Stored 0 gives id 1 and saves 2; stored
            // Integer.MAX_VALUE - 1 is used as is and saves 0, which becomes 1 next time.
            id = (id == 0) ? 1 : id;

            AppCache.getInstance().setNotificationId((id + 1) % Integer.MAX_VALUE);

            if (notificationManager != null) {
                // The tag is the id as text, so each post appears separately unless the counter
                // repeats an id still on screen.
                notificationManager.notify(String.valueOf(id), id, builder.build());
            }
        }
    }


    /**
     * Public entry point for a plain text notification from any Context; it only delegates to f.
     */
    public static void showNotification(String message, Context mContext) {
        f(message, mContext);
    }

    /**
     * Posts a text-only notification with the app name as title and the message as body, using the
     * same channel, icons, colour, vibration and id counter as onMessageReceived but no image,
     * data or deep link. All resource and service lookups go through mContext rather than this
     * service.
     */
    public static void f(String message, Context mContext) {
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        final NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channel setup matches onMessageReceived, so whichever path runs first creates the
        // channel and the other finds it.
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

        String clientKey = AppCache.getInstance().getClientKey();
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

        Intent intent = new Intent();

        // This content intent is wrapped with FLAG_IMMUTABLE, unlike the mutable one in
        // onMessageReceived.
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(contentIntent);

        // make id unique
        int id = AppCache.getInstance().getNotificationId();
        // Same AppCache counter as onMessageReceived, so ids from both paths interleave without
        // reuse until the counter wraps.
        id = (id == 0) ? 1 : id;

        AppCache.getInstance().setNotificationId((id + 1) % Integer.MAX_VALUE);

        if (notificationManager != null) {
            notificationManager.notify(String.valueOf(id), id, builder.build());
        }
    }


    /**
     * When the app's task is removed, this service is started again with an explicit intent for
     * its own class.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        startService(new Intent(FirebaseService.this, FirebaseService.class));
    }
}
