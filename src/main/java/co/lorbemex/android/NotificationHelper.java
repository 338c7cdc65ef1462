/*
 * Builds and shows high-priority notifications whose tap opens a fixed activity. The constructor
 * keeps the application context and the style's primary color, then registers the alarm channel
 * that showNotification later posts to. createBuilder probes once whether the channel-aware
 * Builder exists and caches the answer in channelSupported. After posting, showNotification
 * briefly turns the screen on with a timed wake lock.
 */
package co.lorbemex.android;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;

import co.lorbemex.android.activity.UjetActivity;
import co.lorbemex.android.internal.DependencyProvider;

/**
 * Notification related methods
 */
public class NotificationHelper {

    /** Application context. */
    public final Context context;
    /** Primary application color. */
    public final int accentColor;
    /** Whether the support library supports notification channels, null until checked. */
    public Boolean channelSupported;

    public NotificationHelper(@NonNull Context context) {
        // Stores the application context so the helper does not hold on to a caller's Activity.
        this.context = context.getApplicationContext();

        // The style lookup uses the caller's context argument, not the stored application context.
        this.accentColor = DependencyProvider.INSTANCE.provideUjetStyle(context).getColorPrimary();

        // Must run after context and accentColor are assigned, because channel creation reads
        // both.
        createNotificationChannel(R.string.ujet_common_support,
                NotificationManager.IMPORTANCE_HIGH, "ujet_alarm_channel");
    }

    @SuppressWarnings("SameParameterValue")
    public final void cancelNotification(int notificationId) {
        // Without a NotificationManager, this is a silent no-op.
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notificationId);
        }
    }

    /**
     * The first call tries the two-argument Builder. If the linked support library lacks that
     * constructor, the NoSuchMethodError is caught, false is cached and the one-argument Builder
     * is used, which takes no channelId. Later calls skip the probe and choose from the cached
     * flag.
     */
    public final NotificationCompat.Builder createBuilder(String channelId) {
        if (channelSupported == null) {
            try {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
                channelSupported = true;
                return builder;
            } catch (NoSuchMethodError err) {
                AppLogger.logTrace("Not using v4 support library 26.1.0 or above");
                channelSupported = false;
                return new NotificationCompat.Builder(context);
            }
        }
        return channelSupported
                ? new NotificationCompat.Builder(context, channelId)
                : new NotificationCompat.Builder(context);
    }

    /**
     * Creates the channel once. An existing channel with the same id is left as it is, so changes
     * to the name, importance, lights, vibration or sound here do not reach a device that already
     * has the channel.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public final void createNotificationChannel(@StringRes int name, int importance, String channelId) {
        // Channels exist only from Android 8; subclasses call this from their constructors too.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            AppLogger.logWarningMessage("Failed to get notification service");
            return;
        }
        NotificationChannel notificationChannel = manager.getNotificationChannel(channelId);
        if (notificationChannel != null) {
            AppLogger.logDebug("Notification channel %s already exists", channelId);
            return;
        }

        // name is a string resource id, resolved to text through the stored context at this point.
        NotificationChannel channel =
                new NotificationChannel(channelId, context.getString(name), importance);
        channel.enableLights(true);
        channel.setLightColor(accentColor);
        channel.enableVibration(true);
        channel.setVibrationPattern(new long[] { 500 });

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The sound is tagged as a notification sonification so the system treats it as a
        // notification sound.
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        channel.setSound(soundUri, audioAttributes);

        manager.createNotificationChannel(channel);
    }

    /**
     * The notification id is used as the request code, so each id gets its own PendingIntent, and
     * FLAG_CANCEL_CURRENT replaces any earlier one for that id.
     */
    public final PendingIntent createContentIntent(int notificationId) {
        Intent intent = new Intent(context, UjetActivity.class);
        int flags;
        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flags = PendingIntent.FLAG_CANCEL_CURRENT;
        }
        return PendingIntent.getActivity(context, notificationId, intent, flags);
    }

    /**
     * Display a notification with the given id and message.
     *
     * @param notificationId The identifier of notification
     * @param message The message to display
     */
    public final void showNotification(int notificationId, @NonNull String message) {
        // TextUtils.isEmpty also treats null as empty, so a null or empty message is dropped
        // without logging.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            AppLogger.logWarningMessage("NotificationManager is null");
            return;
        }

        AppLogger.logDebug("Display notification for [%d] [%s]", notificationId, message);

        String appName = AppUtils.INSTANCE.getAppName(context);

        int icon = context.getApplicationInfo().icon;
        // An icon id of 0 means the application declares no icon, so the bundled default drawable
        // is used.
        int appIcon = icon == 0 ? R.drawable.ujet_agent_default : icon;

        // The priority, sound, vibration and defaults set here govern only before Android 8; from
        // Android 8 on, the channel's settings take their place.
        Notification notification = createBuilder("ujet_alarm_channel")
                .setContentTitle(appName)
                .setContentText(message)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(createContentIntent(notificationId))
                .setSmallIcon(appIcon)
                .setTicker(message)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setVibrate(new long[] { 500 })
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .build();

        // Posting again with the same id replaces the earlier notification with that id.
        manager.notify(notificationId, notification);

        PowerManager powerManager =
                (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            // ACQUIRE_CAUSES_WAKEUP combined with FULL_WAKE_LOCK turns the screen on rather than
            // only keeping it on.
            int flags = PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.FULL_WAKE_LOCK;
            // An IllegalArgumentException from an unsupported flag combination is logged, and the
            // already posted notification stays.
            try {
                PowerManager.WakeLock wakeup = powerManager
                        .newWakeLock(flags, "sdk:notification_wake");
                // The lock is released automatically after 15 seconds.
                wakeup.acquire(15 * 1000L);
            } catch (IllegalArgumentException e) {
                AppLogger.logErrorMessage("Unable to create/acquire lock", e);
            }
        }
    }

}
