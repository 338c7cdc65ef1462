package co.lorbemex.android

import java.net.HttpURLConnection

class SendTextCallback : ApiCallback<Map<*, *>> {
    override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<Map<*, *>>) {
        // Only 200 counts as success. Any other code, including other 2xx codes, is reported as
        // failed.
        when (response.statusCode) {
            HttpURLConnection.HTTP_OK -> Logger2.logInfo("Send text")
            else -> {
                Logger2.logWarningMessage("Send text failed with code : %d", response.statusCode)
                CommunicationManager.sendCommunicationNotification("text", "failed")
            }
        }
    }

    override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
        // Network failures send the same "failed" notification as bad status codes.
        Logger2.logWarning(throwable, "Send text failed")
        CommunicationManager.sendCommunicationNotification("text", "failed")
    }
}
