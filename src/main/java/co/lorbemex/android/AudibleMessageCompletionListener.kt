package co.lorbemex.android

/**
 * Once the audible messages of a call have played, marks that call as played and runs the
 * player's pending callback.
 */
internal class AudibleMessageCompletionListener(
    private val audibleMessagePlayer: AudibleMessagePlayer,
    private val callId: Int
) : AttachmentDownloader.DownloadListener {
    override fun onDownloadFinished() {
        audibleMessagePlayer.playedMessageIds.put(callId, true)
        audibleMessagePlayer.callback?.invoke()
    }
}
