/*
 * Forwards the result of a virtual agent settings request to the controller's listener, together
 * with its current call. A response without a body is logged as a warning and still forwarded,
 * with a null body. A transport failure is only logged, and the listener is not told.
 */
package co.lorbemex.android

internal class CallVirtualAgentSettingsCallback(
    private val menuId: Int,
    private val sourceRequester: CallController,
    private val language: String?
) : ApiCallback<VirtualAgentSettings> {

    override fun onResponse(
        request: HttpRequest,
        response: HttpResponse<VirtualAgentSettings>
    ) {
        if (response.body == null) {
            AppLogger.logWarningMessage(
                "Failed to get virtual agent settings for menu %d and language \"%s\": %s",
                menuId,
                language,
                response.rawBody
            )
        }

        // If there is no current call, the listener is skipped.
        val menuState = sourceRequester.currentCall ?: return
        sourceRequester.listener?.onCallEvent(response.body, menuState)
    }

    override fun onFailure(request: HttpRequest, throwable: Throwable) {
        AppLogger.logWarning(
            throwable,
            "Failed to get virtual agent settings for menu %d and language \"%s\"",
            menuId,
            language
        )
    }

}
