/*
 * Sets the chat presenter's pending flag from the cached company's chat message-preview setting,
 * or false when either is missing. An error only logs and leaves pending unchanged.
 */
package co.lorbemex.android

internal class MessagePreviewCallback(private val presenter: ChatPresenter)
    : UseCase.ResponseCallback<GetCompany.ApiResponse> {

    override fun onSuccess(response: GetCompany.ApiResponse) {
        val cachedCompany = response as GetCompany.ApiResponse
        presenter.pending = cachedCompany.company.getChatSetting()
            ?.getMessagePreview() ?: false
        AppLogger.logDebug("Chat preview enabled ${presenter.pending}")
    }

    override fun onError() {
        AppLogger.logWarningMessage("Couldn't get cached company data")
    }
}
