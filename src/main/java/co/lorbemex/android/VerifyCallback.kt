/*
 * Logs the outcome of a verification request. On a transport failure, or on any status other than
 * 200, it also sends a "verification"/"failed" communication notification.
 */
package co.lorbemex.android

import java.net.HttpURLConnection

internal class VerifyCallback : ApiCallback<VerificationResponse> {
    override fun onFailure(request: HttpRequest, t: Throwable) {
        AppLogger.logWarning(t, "Verify failed")
        CommunicationManager.sendCommunicationNotification("verification", "failed")
    }

    override fun onResponse(
        request: HttpRequest,
        response: HttpResponse<VerificationResponse>
    ) {
        val responseCode = response.statusCode
        // A 200 response is only logged, and no notification is sent.
        if (responseCode == HttpURLConnection.HTTP_OK) {
            AppLogger.logInfo("Verified")
        } else {
            AppLogger.logWarningMessage(
                "Verify failed with code : %d",
                responseCode
            )
            CommunicationManager.sendCommunicationNotification("verification", "failed")
        }
    }
}
