/*
 * Builds, posts and cancels the app's walk notifications through the platform notification
 * service. getWalkingNowNotification and getWalkDistanceNotification create the PendingIntents and
 * pass them to getNotification. getNotification calls ensureChannel to get a channel ID, then
 * fills a NotificationCompat builder. Callers hand the resulting Notification to postNotification
 * with one of the two ID constants, and use clearNotification to remove it. There is no instance
 * state; every method is static and works through the given Context.
 */
package com.galtara.walker.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.galtara.walker.R;
import com.galtara.walker.ui.activity.WalkActivity;
import com.galtara.walker.view.activity.SplashActivity;

/**
 * This class contains various utility functions for use with Notifications.
 **/

public class NotificationManager {
    /**
     * Pass this as notificationId to postNotification or clearNotification; posting again under
     * the same ID replaces the shown notification rather than adding a second one.
     */
    public final static int WALK_NOW_NOTIF_ID = 1000;
    public final static int WALK_DISTANCE_NOTIF_ID = 2000;

    public static Notification getWalkingNowNotification(Context context, String walkDistance, String walkDuration) {
        // Uses a null bundle, so neither PendingIntent carries a "bundle" extra.
        return NotificationManager.getWalkingNowNotification(context, walkDistance, walkDuration, null);
    }

    public static Notification getWalkingNowNotification(Context context, String walkDistance, String walkDuration, Bundle bundle) {
        // The body has two lines, distance then duration; the BigTextStyle set in getNotification
        // lets both show when expanded.
        String walkerProgress = context.getString(R.string.walk_distance, walkDistance);
        walkerProgress += "\n";
        walkerProgress += context.getString(R.string.walk_time, walkDuration);
        Intent endWalkIntent = new Intent(context, WalkActivity.class);
        // Both PendingIntents here target WalkActivity with request code 0, and extras are ignored
        // when intents are matched, so this action string keeps the end action distinct from the
        // open intent.
        endWalkIntent.setAction("end_action");
        if (bundle != null) {
            endWalkIntent.putExtra("bundle", bundle);
        }
        endWalkIntent.putExtra("walk_end", true);
        // The flags come from PendingIntentUtilKt.
        PendingIntent endWalkPendingIntent = PendingIntent.getActivity(context, 0, endWalkIntent, PendingIntentUtilKt.getPendingIntentFlagOneShot());
        PendingIntent pendingIntent = NotificationManager.getActivityPendingIntent(context, WalkActivity.class, bundle);
        NotificationCompat.Action action = new NotificationCompat.Action(R.mipmap.ic_stop, context.getString(R.string.walk_end), endWalkPendingIntent);
        // false selects the low-importance "walk_updates" channel and skips the default lights and
        // vibration.
        return NotificationManager.getNotification(context, context.getString(R.string.walk_walking), walkerProgress, pendingIntent, action, false);

    }

    public static void clearNotification(Context context, int notificationId) {
        // The name is fully qualified because this class shadows android.app.NotificationManager.
        android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
    }

    public static PendingIntent getActivityPendingIntent(Context context, Class clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        intent.setAction("open_action");
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        return PendingIntent.getActivity(context, 0, intent, PendingIntentUtilKt.getPendingIntentFlagOneShot());
    }

    public static Notification getNotification(Context context, String title, String text, PendingIntent pendingIntent, NotificationCompat.Action action, boolean isHeadsUpNotification) {
        // ensureChannel runs before the builder exists, so on API 26+ the channel is registered
        // before anything posts to it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationManager.ensureChannel(context, isHeadsUpNotification));

        // A null or empty title is skipped; getWalkDistanceNotification relies on this when it
        // passes null.
        if (!TextUtils.isEmpty(title)) {
            builder.setContentTitle(title);
        }
        builder.setContentText(text);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.mipmap.ic_dog);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        // setDefaults supplies lights and vibration on pre-O devices; on O and later the channel
        // configured in ensureChannel governs them.
        if (isHeadsUpNotification) {
            builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);
        }
        if (action != null) {
            builder.addAction(action);
        }

        return builder.build();
    }

    private static String ensureChannel(Context context, boolean headsUp) {
        String channelId = headsUp ? "walk_alerts" : "walk_updates";
        // Below API 26 nothing is registered and only the ID is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            android.app.NotificationManager manager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(channelId, headsUp ? "Walk alerts" : "Walk updates",
                    headsUp ? android.app.NotificationManager.IMPORTANCE_HIGH : android.app.NotificationManager.IMPORTANCE_LOW);
            if (headsUp) {
                channel.setSound(null, null);
                channel.enableLights(true);
                channel.enableVibration(true);
            }
            // This runs on every build; re-creating an existing channel ID does not add a
            // duplicate.
            manager.createNotificationChannel(channel);
        }
        return channelId;
    }

    public static Notification getWalkDistanceNotification(Context context, Bundle bundle) {
        // The tap opens SplashActivity, not WalkActivity.
        PendingIntent pendingIntent = NotificationManager.getActivityPendingIntent(context, SplashActivity.class, bundle);
        return NotificationManager.getNotification(context, null, context.getString(R.string.walk_distance_reached), pendingIntent, null, true);
    }

    public static void postNotification(@NonNull Context context, int notificationId, @NonNull Notification notification) {
        android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notification);
    }
}
