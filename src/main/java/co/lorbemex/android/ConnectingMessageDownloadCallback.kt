/*
 * Stores the result of the connecting-message download on the downloader: the file name and state
 * 3 on success, or state 4 on failure. It then lets the downloader continue its connecting phase.
 */
package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback

internal class ConnectingMessageDownloadCallback(private val downloader: AttachmentDownloader) :
    TaskCallback<String> {
    override fun onTaskSuccess(fileName: String) {
        downloader.connectingFile = fileName
        // State after a successful download
        downloader.connectingState = 3
        // This call runs after the state is set, so the phase logic reads the new value.
        downloader.processConnectingPhase()
    }

    override fun onTaskFailure() {
        // State after a failed download
        downloader.connectingState = 4
        downloader.processConnectingPhase()
    }
}
