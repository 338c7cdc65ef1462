/*
 * Turns the reply to a call request into CallManager.CreateCallListener events, storing the call
 * in the local repository before reporting it as created.
 */
package co.lorbemex.android

import java.net.HttpURLConnection

internal class CallFetchCallback(
    val apiCaller: CallManager,
    val callback: CallManager.CreateCallListener
) : ApiCallback<Call> {
    override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
        callback.onFailure(0, null)
    }

    /**
     * Only HTTP 200 with a body succeeds. A transport failure or an empty 200 reports status 0
     * with no text, while a 404, for example, reports 404 and the body text.
     */
    override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<Call>) {
        val statusCode = response.statusCode
        if (statusCode == HttpURLConnection.HTTP_OK) {
            val call = response.body
            if (call != null) {
                apiCaller.localRepository.setCall(call)
                callback.onCreated(call)
            } else {
                callback.onFailure(0, null)
            }
        } else {
            callback.onFailure(statusCode, response.bodyText)
        }
    }
}
