/*
 * Creates the chat notification channel when constructed and, on request, moves the chat service
 * to the foreground with a sticky ongoing-chat notification. The startedForeground flag makes this
 * a one-time step, so every call after the first returns at once.
 */
package co.lorbemex.android

import android.app.NotificationManager
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import co.lorbemex.android.service.UjetChatService

internal class ChatNotificationController(internal val service: UjetChatService) : NotificationHelper(service) {

    internal var startedForeground = false

    init {
        createNotificationChannel(
            R.string.ujet_channel_menu_chat,
            NotificationManager.IMPORTANCE_DEFAULT, "ujet_chat_channel"
        )
    }

    fun showOngoingChatNotification() {
        if (startedForeground) return
        val text = context.getString(R.string.ujet_chat_notification_sticky_ongoing_chat)
        // The builder uses the channel id created in init, and the same 100002 goes both to
        // createContentIntent and to startForeground as the notification id.
        val notification = createBuilder("ujet_chat_channel")
            .setContentText(text)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSmallIcon(R.drawable.ujet_ic_chat_white_img)
            .setOngoing(true)
            .setContentIntent(createContentIntent(100002))
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .build()

        // Because the test is strictly greater than, only releases after TIRAMISU pass the
        // remote-messaging service type; TIRAMISU and earlier use the two-argument overload.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            service.startForeground(
                100002,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_REMOTE_MESSAGING
            )
        } else {
            service.startForeground(100002, notification)
        }

        startedForeground = true
    }
}
