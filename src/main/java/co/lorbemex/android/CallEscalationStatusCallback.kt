/*
 * Handles the reply to a call escalation status request; a failure is only logged with the call
 * id.
 */
package co.lorbemex.android

internal class CallEscalationStatusCallback(private val callback: CallPresenter, private val callId: Int) :
    ApiCallback<Array<Escalation>> {

    override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
        AppLogger.logWarning(throwable, "Failed to get call escalation status for call %d", callId)
    }

    override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<Array<Escalation>>) {
        // Only the first escalation is read, and a null body, an empty array or a null status
        // leaves the timer running.
        val escalationStatus = response.body?.firstOrNull()?.status
        if (escalationStatus == "deflected") {
            callback.cancelTimer()
        }
    }
}
