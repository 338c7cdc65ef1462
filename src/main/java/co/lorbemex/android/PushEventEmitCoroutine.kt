package co.lorbemex.android

/**
 * Emits the data of a push message as a push event.
 */
internal suspend fun emitPushEvent(data: Map<String, String>) {
    // May suspend until the buffer accepts the event.
    AppScope.flowBuffer.emit(PushEvent(data))
}
