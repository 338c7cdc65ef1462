/*
 * Receives the result of fetching one call and opens the incoming-call screen from the service
 * when the call is still Connecting or VaAssigned; every other outcome is only logged. onFailure
 * and the missing-call log use the callId given at construction, while the other logs and the
 * activity extra use the id from the response body.
 */
package co.lorbemex.android

import android.content.Context
import android.content.Intent
import co.lorbemex.android.activity.incomingcall.UjetIncomingCallActivity
import co.lorbemex.android.service.UjetCallService
import java.net.HttpURLConnection

/**
 * Handler for call fetch response.
 *
 * To show specific call.
 */
internal class CallFetchHandler(private val service: UjetCallService?, private val callId: Int) : ApiCallback<Call> {
    override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
        AppLogger.logWarningMessage("Can't get call %d", callId)
    }

    override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<Call>) {
        val dataReceived = response.body
        // Needs both a 200 status and a non-null body; a 200 with no body takes the same branch as
        // a failed status.
        if (response.statusCode == HttpURLConnection.HTTP_OK && dataReceived != null) {
            if (dataReceived.callStatus == CallStatus.Connecting || dataReceived.callStatus == CallStatus.VaAssigned) {
                AppLogger.logDebug("Start UjetIncomingCallActivity for call %d", dataReceived.id)
                // The service must be non-null at this point, because it is the Context used to
                // start the activity.
                val context: Context = service!!
                val intent = Intent(context, UjetIncomingCallActivity::class.java)
                // NEW_TASK is needed because the context is a service and not an activity;
                // REORDER_TO_FRONT brings an existing instance forward instead of stacking
                // another.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                intent.putExtra("call_id", dataReceived.id)
                context.startActivity(intent)
            } else {
                AppLogger.logDebug("Call %d was already %s", dataReceived.id, dataReceived.callStatus?.name)
            }
        } else {
            AppLogger.logWarningMessage("Call %d doesn't exists", callId)
        }
    }
}
