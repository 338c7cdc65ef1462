package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback

internal class VideoDownloadCallback(
    private val presenter: AttachmentDownloader,
) : TaskCallback<String> {
    /**
     * State 4 marks failure and state 3 marks success. Each is set before processVideoPhase so it
     * sees the new state.
     */
    override fun onTaskFailure() {
        presenter.videoState = 4
        presenter.processVideoPhase()
    }

    override fun onTaskSuccess(result: String) {
        // Assumes the result is a String. Any other type makes this cast throw.
        val file = result as String
        presenter.videoTask = file
        presenter.videoState = 3
        presenter.processVideoPhase()
    }
}
