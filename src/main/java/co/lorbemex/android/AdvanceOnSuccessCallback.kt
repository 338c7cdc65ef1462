package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback

/**
 * Ends the downloads once the waiting message has played; a failed playback ends them too.
 */
internal class AdvanceOnSuccessCallback(private val downloader: AttachmentDownloader) : TaskCallback<Void?> {
    override fun onTaskSuccess(result: Void?) {
        downloader.state = AttachmentDownloader.DownloadState.DOWNLOADS_FINISHED
    }

    override fun onTaskFailure() {
        downloader.state = AttachmentDownloader.DownloadState.DOWNLOADS_FINISHED
    }
}
