/*
 * Logs the result of telling the server that a smart action request was received. Status 200 and
 * 204 count as success, any other status logs a warning with its code, and transport failures log
 * the throwable. Nothing is retried or passed on.
 */
package co.lorbemex.android

import java.net.HttpURLConnection

internal class SmartActionNotifyCallback : ApiCallback<Map<*,*>> {

    override fun onResponse(httpRequest: HttpRequest, httpResponse: HttpResponse<Map<*,*>>) {
        val statusCode = httpResponse.statusCode
        if (statusCode == HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_NO_CONTENT) {
            AppLogger.logInfo("Notified smart action received request")
        } else {
            AppLogger.logWarningMessage("Failed to notify smart action received request with code : %d", statusCode)
        }
    }

    override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
        AppLogger.logWarning(throwable, "Notifying smart action received request failed")
    }

}
