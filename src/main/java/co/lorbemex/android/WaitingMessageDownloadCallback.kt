package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback

/**
 * Passes the resulting file name to the downloader and advances its state.
 */
internal class WaitingMessageDownloadCallback(@JvmField val downloader: AttachmentDownloader) : TaskCallback<String> {

    /**
     * The file name is stored before the state and the next phase run.
     */
    override fun onTaskSuccess(fileName: String) {
        downloader.waitingFile = fileName
        downloader.waitingState = 3
        downloader.processStreamPhase()
    }

    override fun onTaskFailure() {
        // Failure leaves waitingFile as it was, but still advances the downloader.
        downloader.waitingState = 4
        downloader.processStreamPhase()
    }
}
