/*
 * Receives the audible messages result and shows its after-hours header and message on the channel
 * view; on error it falls back to loading the menu path.
 */
package co.lorbemex.android

internal class ActionResponseHandler(
    private val view: ChannelPresenter
) : UseCase.ResponseCallback<GetAudibleMessages.Response> {
    override fun onSuccess(response: GetAudibleMessages.Response) {
        val voiceMessages: VoiceMessages = response.messages
        val title: String? = voiceMessages.afterHoursHeader?.text
        val message: String? = voiceMessages.afterHoursMessage?.text
        // The update is skipped while the view is inactive; title or message may be null.
        if (view.view.isActive()) {
            view.view.setHeaderText(title, message)
        }
    }

    override fun onError() {
        view.loadMenuPath()
    }
}
