/*
 * Both outcomes go on to request the IVR call, but only success sets the language first, so after
 * an error the presenter keeps its earlier language.
 */
package co.lorbemex.android

internal class LanguageResponseHandler(private val presenter: CallSetupPresenter) :
    UseCase.ResponseCallback<ConnectChatRequest.ConnectChatResult> {

    override fun onSuccess(response: ConnectChatRequest.ConnectChatResult) {
        val languageCode = response.chatId
        presenter.language = languageCode
        presenter.requestIvrCall()
    }

    override fun onError() {
        presenter.requestIvrCall()
    }
}
