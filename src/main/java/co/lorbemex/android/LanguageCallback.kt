/*
 * On success this stores the response's chatId as the presenter's language and requests time
 * slots; on error it shows an error only while the view is active.
 */
package co.lorbemex.android

internal class LanguageCallback(private val presenter: ScheduleTimeSlotPresenter) :
    UseCase.ResponseCallback<ConnectChatRequest.ConnectChatResult> {
    override fun onSuccess(response: ConnectChatRequest.ConnectChatResult) {
        val languageCode = response.chatId
        presenter.language = languageCode
        presenter.requestTimeSlots()
    }

    override fun onError() {
        if (presenter.view.isActive)
            presenter.view.showError()
    }
}
