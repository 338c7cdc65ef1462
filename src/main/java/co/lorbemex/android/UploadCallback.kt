package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback
import co.lorbemex.android.commons.util.IOUtil
import java.io.IOException

/**
 * Only HTTP 201 counts as a successful upload. Any other status, or an IO failure, reports
 * onTaskFailure.
 */
internal class UploadCallback(
    val callback: TaskCallback<String>,
    val uploadTarget: UploadTarget
) : DownloadCallback {
    override fun onFailure(httpRequest: HttpRequest, exception: IOException) {
        callback.onTaskFailure()
    }

    override fun onResponse(httpRequest: HttpRequest, response: HttpResponseData) {
        val statusCode = response.statusCode
        // The body is read on both paths so it can be logged with the status.
        val body = IOUtil.readString(response.inputStream)
        if (response.statusCode == 201) {
            AppLogger.logDebug(
                "%s %s\n => [%d] %s",
                httpRequest.method,
                httpRequest.url,
                statusCode,
                body
            )
            // Passes the target's "key" field, which the server always sends.
            callback.onTaskSuccess(uploadTarget.fields["key"]!!)
        } else {
            AppLogger.logWarningMessage(
                "%s %s\n => [%d] %s",
                httpRequest.method,
                httpRequest.url,
                statusCode,
                body
            )
            callback.onTaskFailure()
        }
    }
}
