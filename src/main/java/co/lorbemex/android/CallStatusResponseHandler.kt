/*
 * Passes a call response to the delegate unless the body says the user already has a call in
 * progress. In that case it fetches the device's in-progress calls and hands them to
 * CallListResponseHandler for syncing. Failures go to the fallback handler, not the delegate.
 */
package co.lorbemex.android

internal class CallStatusResponseHandler(
    val apiClient: ApiManager,
    val delegate: CallFetchCallback,
    val callStore: CallRequest,
    val fallbackHandler: CallFetchCallback) : ApiCallback<Call> {

    override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<Call>) {
        // Matches the exact body text; any other body, whatever its status code, goes to the
        // delegate.
        if ("End user has a call in progress" == response.bodyText) {
            AppLogger.logInfo("End user has a call in progress")
            val syncCallback = CallSyncCallback(apiClient, callStore, delegate)
            val listHandler = CallListResponseHandler(apiClient, syncCallback)
            val request =
                HttpRequest.Builder(apiClient.baseUrl, "calls", HttpMethod.Get)
                    .withQueryParam(true, "in_progress")
                    .withQueryParam("<device_id>", "device_id").build()
            apiClient.apiRunner.enqueue(request, Array<Call>::class.java, listHandler)
        } else {
            delegate.onResponse(httpRequest, response)
        }
    }

    override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
        fallbackHandler.onFailure(httpRequest, throwable)
    }
}
