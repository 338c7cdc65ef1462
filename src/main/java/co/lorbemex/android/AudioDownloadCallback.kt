package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback

internal class AudioDownloadCallback(private val downloader: AttachmentDownloader) :
    TaskCallback<String> {
    /**
     * The state is set before moving on, so the next step sees the outcome of the download.
     */
    override fun onTaskSuccess(fileName: String) {
        downloader.audioTask = fileName
        // State after a successful download
        downloader.audioState = 3
        downloader.processAudioPhase()
    }

    override fun onTaskFailure() {
        // State after a failed download
        downloader.audioState = 4
        downloader.processAudioPhase()
    }
}
