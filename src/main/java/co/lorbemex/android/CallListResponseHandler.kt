/*
 * Handles the list of a user's calls by marking each returned call Failed on the server, and
 * reports to a CallSyncCallback through counted update callbacks. A missing or empty list succeeds
 * at once with an empty array, while a non-200 status or a transport failure reports failure.
 */
package co.lorbemex.android

import java.net.HttpURLConnection

internal class CallListResponseHandler(
        val callService: ApiManager,
        val callback: CallSyncCallback
): ApiCallback<Array<Call>> {
    override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<Array<Call>>) {
        if (response.statusCode == HttpURLConnection.HTTP_OK) {
            val calls = response.body
            if (calls == null || calls.isEmpty()) {
                callback.onTaskSuccess(emptyArray<Call>())
                return
            }
            // Built with the number of calls, one update per call, and each update's
            // CountingTaskCallback feeds into it.
            val taskCallback = CallSyncTaskCallback(callback, calls.size)
            for (call in calls) {
                var closeReason: EndReason? = null
                var statusNote: String? = null
                // Scheduled calls close as end-user canceled, Queued or Assigned calls as
                // abandoned, both with a note; other statuses send no reason or note.
                if (call!!.callStatus in listOf(CallStatus.Scheduled, CallStatus.Queued, CallStatus.Assigned)) {
                    closeReason =
                            if (call.callStatus == CallStatus.Scheduled) EndReason.EndUserCanceled else EndReason.EndUserAbandoned
                    statusNote = "Previous call doesn't exist in Android SDK"
                }

                val callId = call.id
                val updateRequestBody = CallStatusRequest(CallStatus.Failed, closeReason, statusNote)
                val callTaskCallback = CountingTaskCallback<Call>(taskCallback)
                callService.updateCall(callId, updateRequestBody, TaskCallbackAdapter(callTaskCallback))
            }
        } else {
            callback.onTaskFailure()
        }

    }

    override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
        callback.onTaskFailure()
    }
}
