/*
 * Shows the chat ID from a ConnectChatResult as a message on the presenter's view, unless that
 * view is no longer active.
 */
package co.lorbemex.android

internal class UploadVideosLanguageHandler(private val presenter: UploadVideosPresenter) :
    (ConnectChatRequest.ConnectChatResult) -> Unit {
    override fun invoke(response: ConnectChatRequest.ConnectChatResult) {
        if (!presenter.view.isActive) {
            return
        }
        presenter.view.showMessage(response.chatId)
    }
}
