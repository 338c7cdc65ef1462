/*
 * Turns an HTTP string response into exactly one callback. onSuccess receives the body only for
 * status 200 with a non-null body. onFailure covers every other status, a null body and transport
 * failures. Transport failures and non-200 statuses are logged, but a 200 with no body is not.
 */
package co.lorbemex.android

import java.net.HttpURLConnection

class StringResponseHandler internal constructor(private val callback: StringDataCallback) : ApiCallback<String> {
    override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
        AppLogger.logError(throwable, "Failed to send Survey")
        callback.onFailure()
    }

    override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<String?>) {
        val statusCode = response.statusCode
        if (statusCode == HttpURLConnection.HTTP_OK) {
            val dataReceived = response.body
            if (dataReceived != null) {
                callback.onSuccess(dataReceived)
            } else {
                callback.onFailure()
            }
        } else {
            AppLogger.logWarningMessage("Not expected response code: %d, message: %s", statusCode, response.bodyText)
            callback.onFailure()
        }
    }
}
