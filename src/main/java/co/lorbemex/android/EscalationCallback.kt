/*
 * Handles the escalation API reply for a call: a response with a body makes the controller refresh
 * the call, while a failure or an empty body only logs a warning with the call id.
 */
package co.lorbemex.android

internal class EscalationCallback(
    private val callback: CallController,
    private val callManager: Call
) : ApiCallback<Escalation> {
    override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
        AppLogger.logWarning(
            throwable, "Failed to escalate call %d",
            callManager.id
        )
    }

    override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<Escalation>) {
        if (response.body != null) {
            callback.refreshCall()
        } else {
            AppLogger.logWarningMessage(
                "Failed to escalate call %d",
                callManager.id
            )
        }
    }
}
