/*
 * Logs failed virtual agent settings requests for a menu and language, and forwards each reply
 * body to the poller's listener.
 */
package co.lorbemex.android

internal class VirtualAgentSettingsCallback(private val menuId: Int, private val language: String?, private val menuCallbacks: ChatPoller) : ApiCallback<VirtualAgentSettings> {

    override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
        AppLogger.logWarning(throwable, "Failed to get virtual agent settings for menu %d and language \"%s\"", menuId, language)
    }

    override fun onResponse(httpRequest: HttpRequest, httpResponse: HttpResponse<VirtualAgentSettings>) {
        if (httpResponse.body == null) {
            AppLogger.logWarningMessage("Failed to get virtual agent settings for menu %d and language \"%s\": %s", menuId, language,
                    httpResponse.rawBody)
        }
        // The body is forwarded even when it is null, so the listener must accept a null event;
        // nothing is sent when no listener is set.
        menuCallbacks.listener?.onEventReceived(httpResponse.body)
    }
}
