package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback

internal class RecordingMessageDownloadCallback(
    private val presenter: AttachmentDownloader,
) : TaskCallback<String> {
    /**
     * State 4 marks failure and state 3 marks success. Each is set before processRecordingPhase so
     * it sees the new state.
     */
    override fun onTaskFailure() {
        presenter.recordingState = 4
        presenter.processRecordingPhase()
    }

    override fun onTaskSuccess(result: String) {
        presenter.recordingFile = result
        presenter.recordingState = 3
        presenter.processRecordingPhase()
    }
}
