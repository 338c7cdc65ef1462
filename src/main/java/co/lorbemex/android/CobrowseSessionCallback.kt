/*
 * Handles the backend's answer to a request that creates a co-browse session for a communication.
 * A status other than 200, or a transport failure, is logged. It then shows the "cobrowseFailed"
 * title when a smart action listener is set and stops the local co-browse session. A 200 response
 * does nothing.
 */
package co.lorbemex.android

import co.lorbemex.android.modulemanager.entrypoints.cobrowse.Cobrowse

internal class CobrowseSessionCallback(private val session: CobrowseController,
                                       private val call: Communication) : ApiCallback<String> {
    override fun onResponse(request: HttpRequest, response: HttpResponse<String>) {
        if (response.statusCode != 200) {
            AppLogger.logWarningMessage("Failed to create coBrowse session for ${call.describe()} on the backend: ${response.statusCode}, ${response.rawBody}")
            SmartActionManager.smartActionListener?.showTitle("cobrowseFailed")
            Cobrowse.stopSession(CoBrowseStopErrorHandler)
        }
    }

    override fun onFailure(request: HttpRequest, error: Throwable) {
        AppLogger.logWarning(error, "Failed to create coBrowse session for ${call.describe()} on the backend: ${error.message}")
        SmartActionManager.smartActionListener?.showTitle("cobrowseFailed")
        Cobrowse.stopSession(CoBrowseStopErrorHandler)
    }
}
