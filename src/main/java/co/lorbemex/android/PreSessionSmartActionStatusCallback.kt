/*
 * Logs the outcome of the pre-session smart action status request, reading only the status code
 * and ignoring the body.
 */
package co.lorbemex.android

internal class PreSessionSmartActionStatusCallback : ApiCallback<Map<*, *>> {
    override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
        AppLogger.logWarning(
            throwable,
            "Sending pre session smart action status request failed"
        )
    }

    override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<Map<*, *>>) {
        // Only 200 counts as sent; any other code, including other 2xx codes, is logged as a
        // warning.
        when (response.statusCode) {
            200 -> AppLogger.logInfo("Sent pre session smart action status request")
            else -> AppLogger.logWarningMessage(
                "Failed to send pre session smart action status request with code : %d",
                response.statusCode
            )
        }
    }
}
