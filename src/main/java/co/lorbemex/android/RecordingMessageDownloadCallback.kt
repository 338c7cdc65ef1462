package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback

internal class RecordingMessageDownloadCallback(
    private val downloader: AttachmentDownloader,
) : TaskCallback<String> {
    /**
     * State 4 marks failure and state 3 marks success. Each is set before processRecordingPhase so
     * it sees the new state.
     */
    override fun onTaskFailure() {
        downloader.recordingState = 4
        downloader.processRecordingPhase()
    }

    override fun onTaskSuccess(result: String) {
        downloader.recordingFile = result
        downloader.recordingState = 3
        downloader.processRecordingPhase()
    }
}
