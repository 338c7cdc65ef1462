package co.lorbemex.android

/**
 * Holds the notification controller of the running chat service, so the chat's message
 * notification can be removed when the chat stops.
 */
internal object ChatNotifications {
    var current: ChatNotificationController? = null

    fun clear() {
        current?.cancelNotification(100001)
    }
}
