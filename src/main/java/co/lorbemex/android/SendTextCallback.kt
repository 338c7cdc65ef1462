/*
 * Logs the result of a send-text request. On any non-200 status or transport failure, it also
 * posts a "text"/"failed" communication notification.
 */
package co.lorbemex.android

import java.net.HttpURLConnection

internal class SendTextCallback : ApiCallback<Map<*, *>> {
    override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<Map<*, *>>) {
        when (response.statusCode) {
            HttpURLConnection.HTTP_OK -> AppLogger.logInfo("Send text")
            else -> {
                // Every status other than 200 counts as a failure here, including other 2xx codes.
                AppLogger.logWarningMessage("Send text failed with code : %d", response.statusCode)
                CommunicationManager.sendCommunicationNotification("text", "failed")
            }
        }
    }

    override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
        AppLogger.logWarning(throwable, "Send text failed")
        CommunicationManager.sendCommunicationNotification("text", "failed")
    }
}
