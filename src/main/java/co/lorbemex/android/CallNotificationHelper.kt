/*
 * Builds and shows the ongoing call notification that keeps UjetCallService in the foreground,
 * with mute and speaker buttons. The init block creates the channel that buildNotification's
 * builder targets. showForegroundNotification builds the notification, starts the service in the
 * foreground, then registers callReceiver for the two broadcast actions the notification buttons
 * send. isForeground makes every later call return early. When a button broadcast arrives, the
 * receiver flips the matching flag in service.callStats and asks the service to apply it.
 */
package co.lorbemex.android

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import co.lorbemex.android.service.UjetCallService

internal class CallNotificationHelper(
    internal val service: UjetCallService
) : NotificationHelper(service) {

    /**
     * Set at the end of showForegroundNotification, even when receiver registration throws, so the
     * foreground start and registration run at most once while it stays true.
     */
    internal var isForeground = false

    /**
     * Each action flips its stored flag before the service update call, so muted false becomes
     * true and then updateMute runs.
     */
    internal val callReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "b_mute_internal" -> {
                    service.callStats.muted = !service.callStats.muted
                    service.updateMute()
                }
                "b_speaker_internal" -> {
                    service.callStats.speakerOn = !service.callStats.speakerOn
                    service.updateSpeaker()
                }
            }
        }
    }

    init {
        createNotificationChannel(
            R.string.ujet_common_call,
            NotificationManager.IMPORTANCE_DEFAULT,
            "ujet_call_channel"
        )
    }

    fun buildNotification(content: String): Notification =
        createBuilder("ujet_call_channel")
            .setContentText(content)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOngoing(true)
            .setSmallIcon(R.drawable.ujet_ic_call_white_img)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .apply {
                // FLAG_IMMUTABLE is added only on Android 12 (S) and above; older versions get
                // FLAG_UPDATE_CURRENT alone.
                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }

                // Request codes 1 and 2 keep the two broadcast PendingIntents distinct, and their
                // action strings must match the IntentFilter registered in
                // showForegroundNotification.
                addAction(
                    R.drawable.ujet_ic_mute_img, service.getString(R.string.ujet_incall_mute),
                    PendingIntent.getBroadcast(
                        context, 1, Intent("b_mute_internal"), flags
                    )
                )
                addAction(
                    R.drawable.ujet_ic_volume_img, service.getString(R.string.ujet_incall_speaker),
                    PendingIntent.getBroadcast(
                        context, 2, Intent("b_speaker_internal"), flags
                    )
                )
                // Uses the same number that showForegroundNotification passes to startForeground
                // as the notification id.
                setContentIntent(createContentIntent(100012))
            }
            .build()

    fun showForegroundNotification(content: String) {
        // Once foreground, the method neither rebuilds nor re-registers, so the content passed on
        // later calls is not shown.
        if (isForeground) {
            return
        }
        val notification = buildNotification(content)

        // The check is strictly greater than TIRAMISU, so API 33 itself takes the two-argument
        // path, and only newer versions declare the microphone service type.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            service.startForeground(
                100012,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
            )
        } else {
            service.startForeground(100012, notification)
        }
        AppLogger.logInfo("Start CallService as a foreground")
        // An IllegalArgumentException from registration is discarded, and the method goes on to
        // set isForeground.
        try {
            val filter = IntentFilter()
            filter.addAction("b_mute_internal")
            filter.addAction("b_speaker_internal")

            // Same strict check as above: only newer versions pass RECEIVER_NOT_EXPORTED, and
            // older ones register without an export flag.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(callReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(callReceiver, filter)
            }
        } catch (e: IllegalArgumentException) {
            // ignored
        }
        isForeground = true
    }
}
