package co.lorbemex.android

/**
 * For a call update whose result nobody waits for: only a failure is logged.
 */
internal class AnyResponseCallback : ApiCallback<Call> {
    override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<Call>) {
    }

    override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
        AppLogger.logWarning(throwable, "Failed to update the call")
    }
}
