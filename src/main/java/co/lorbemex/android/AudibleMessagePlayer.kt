/*
 * Tracks audible-message playback: the ids of played messages, an AttachmentDownloader built from
 * the constructor arguments, a position and a callback. reset() frees any player held by the
 * downloader's taskExecutor and returns every other field except playedMessageIds to its start
 * value. The companion adds a static check for whether a call is pending.
 */
package co.lorbemex.android

import android.content.Context
import android.util.SparseBooleanArray

internal class AudibleMessagePlayer(
    context: Context,
    useCaseHandler: UseCaseExecutor,
    getAudibleMessages: GetAudibleMessages) {
    val playedMessageIds: SparseBooleanArray = SparseBooleanArray()
    val state: AttachmentDownloader = AttachmentDownloader(context, useCaseHandler, getAudibleMessages)
    var position: Int = 0
    var callback: (() -> Unit)? = null

    fun reset() {
        // stop and release any audio that is still playing
        val player = state.taskExecutor
        if (player != null) {
            val mediaPlayer = player.player
            // Audio is stopped if it is playing, and the MediaPlayer is released in any state.
            if (mediaPlayer != null) {
                player.player?.let {
                    if (it.isPlaying) it.stop()
                    it.release()
                    player.player = null
                }
                // The completion callback is cleared only when a player object was present.
                player.completionCallback = null
            }
        }
        // After this, playedMessageIds is the only state that reset() keeps.
        state.state = AttachmentDownloader.DownloadState.DOWNLOADS_FINISHED
        state.listener = null
        position = 0
        callback = null
    }

    companion object {
        @JvmStatic
        fun isCallPending(call: Call): Boolean {
            // Pending means a typeCode equal to 1 and one of six statuses, compared by identity; a
            // Connected call, for example, is not pending.
            return call.typeCode == 1
                    && (call.callStatus === CallStatus.Scheduled
                    || call.callStatus === CallStatus.Queued
                    || call.callStatus === CallStatus.Assigned
                    || call.callStatus === CallStatus.VaAssigned
                    || call.callStatus === CallStatus.Connecting
                    || call.callStatus === CallStatus.Switching)
        }
    }
}
