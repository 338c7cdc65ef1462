package co.lorbemex.android

import java.io.IOException

/**
 * The [DownloadCallback] implementation for [LogUploader]
 * @property logEntities The entities of logs to be uploaded
 * @param onSuccess The callback to be called upon a response
 * @param onFailure The callback to be called upon upload failure
 * @property uploader The uploader instance the callback is interacting with
 */
internal class LogUploadCallback(
    private val onSuccess: () -> Unit,
    private val uploader: LogUploader,
    private val logEntities: List<LogData>,
    private val onFailure: () -> Unit
) : DownloadCallback {

    override fun onResponse(httpRequest: HttpRequest, response: HttpResponseData) {
        // The response body is not read.
        onSuccess.invoke()
    }

    /**
     * Adds the [LogData] objects back to the buffer
     */
    override fun onFailure(httpRequest: HttpRequest, exception: IOException) {
        // Entries go back at the front under the buffer lock, so they stay ahead of newer messages
        // and keep their order.
        val logBuffer = uploader.logBuffer
        synchronized(logBuffer) {
            logBuffer.messages.addAll(0, logEntities)
        }
        with(uploader) {
            // Each failure raises the threshold by one capacity, up to retryCount *
            // bufferCapacity. Example: capacity 100 and retryCount 3 gives 100, 200, 300. Later
            // failures trim the buffer to 100.
            if (flushThreshold < retryCount * bufferCapacity) {
                flushThreshold += bufferCapacity
            } else {
                logBuffer.trimMessages(bufferCapacity)
            }
        }
        onFailure.invoke()
    }
}
