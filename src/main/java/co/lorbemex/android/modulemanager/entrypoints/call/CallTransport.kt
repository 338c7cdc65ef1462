package co.lorbemex.android.modulemanager.entrypoints.call

/**
 * The media connection of one call.
 */
interface CallTransport {
    val state: CallTransportState

    fun connect()

    fun disconnect()

    fun mute()

    fun unMute()
}
