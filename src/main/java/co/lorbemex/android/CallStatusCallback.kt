/*
 * Handles the reply to a call-status request for ScheduledCallManager. An HTTP 200 reply first
 * stores the call locally. Scheduled, Queued or Assigned then shows the scheduled-call text, and
 * Connected, Connecting, VaConnected or VaAssigned tells an active view that the schedule was
 * accepted.
 */
package co.lorbemex.android

import java.net.HttpURLConnection

internal class CallStatusCallback(private val presenter: ScheduledCallManager) : ApiCallback<Call> {

    override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<Call>) {
        if (response.statusCode == HttpURLConnection.HTTP_OK) {
            val call = response.body
            presenter.localRepository.setCall(call)
            if (call?.callStatus === CallStatus.Scheduled ||
                call?.callStatus === CallStatus.Queued ||
                call?.callStatus === CallStatus.Assigned) {
                ScheduledCallManager.showScheduledCallText(presenter)
                return
            } else if (call?.callStatus === CallStatus.Connected ||
                call?.callStatus === CallStatus.Connecting ||
                call?.callStatus === CallStatus.VaConnected ||
                call?.callStatus === CallStatus.VaAssigned) {
                if (presenter.view.isActive()) {
                    presenter.view.onScheduleAccepted()
                }
                return
            }
        }
        // This is reached on a non-200 code, a null body, any other status or, from onFailure, a
        // transport error.
        presenter.cancelCall()
    }

    override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
        presenter.cancelCall()
    }
}
