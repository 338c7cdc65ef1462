package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback

/**
 * Passes the resulting file name to the processor and advances its state.
 */
internal class WaitingMessageDownloadCallback(@JvmField val mProcessor: AttachmentDownloader) : TaskCallback<String> {

    /**
     * The file name is stored before the state and the next phase run.
     */
    override fun onTaskSuccess(fileName: String) {
        mProcessor.waitingFile = fileName
        mProcessor.waitingState = 3
        mProcessor.processStreamPhase()
    }

    override fun onTaskFailure() {
        // Failure leaves waitingFile as it was, but still advances the processor.
        mProcessor.waitingState = 4
        mProcessor.processStreamPhase()
    }
}
