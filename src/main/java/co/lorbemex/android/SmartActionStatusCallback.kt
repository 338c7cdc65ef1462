/*
 * Logs the outcome of a smart action status request: info on HTTP 200, a warning with the status
 * code on any other code, and a warning with the throwable on a transport failure.
 */
package co.lorbemex.android

import java.net.HttpURLConnection

internal class SmartActionStatusCallback(communicationType: String?, communicationId: Int, smartActionId: Int, status: String?) : ApiCallback<Map<*, *>> {

    override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<Map<*, *>>) {
        if (response.statusCode == HttpURLConnection.HTTP_OK) {
            AppLogger.logInfo("Sent in session smart action status request, $description")
        } else {
            AppLogger.logWarningMessage(
                "Failed to send in session smart action status request with code : ${response.statusCode}, $description")
        }
    }

    override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
        AppLogger.logWarning(throwable, "Sending in session smart action status request failed, $description")
    }

    /**
     * Built once in init and added to every log line, for example "communication: chat/5,
     * smartActionId: 2, status: done".
     */
    private val description: String

    init {
        description = "communication: $communicationType/$communicationId, smartActionId: $smartActionId, status: $status"
    }
}
