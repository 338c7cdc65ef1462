/*
 * Loads call-waiting audio messages for a language id and hands them to the use case callback.
 * execute optionally clears the repository cache and then asks the language resolver for a
 * language string. Only once that string arrives does it fetch with the string plus the request's
 * languageId. The repository answers through an AudibleMessageCallback, which wraps the data in a
 * response or reports an error.
 */
package co.lorbemex.android

internal class AudibleMessagePresenter(
    private val repository: AudibleMessageService,
    private val languageChooser: LanguageResolver
) : UseCase<AudibleMessagePresenter.AudibleMessageRequest, AudibleMessagePresenter.AudibleMessagesResponse>() {

    internal class AudibleMessageRequest(val languageId: Int) : RequestModel {
        /**
         * Skip the cache for this request.
         */
        var skipCache: Boolean = false
    }

    internal class AudibleMessagesResponse(val audibleMessages: CallWaitingResponse)
        : ResponseModel

    private class AudibleMessageCallback(private val presenter: AudibleMessagePresenter)
        : DataCallback<CallWaitingResponse> {

        override fun onSuccess(audibleMessages: CallWaitingResponse) {
            presenter.callback.onSuccess(AudibleMessagesResponse(audibleMessages))
        }

        override fun onFailure() {
            presenter.callback.onError()
        }
    }

    override fun execute(values: AudibleMessageRequest) {
        // The clear runs immediately, before the language lookup, so it happens even if the
        // resolver never calls back.
        if (values.skipCache) {
            repository.clearCache()
        }
        languageChooser.getLanguage {
            loadAudibleMessages(this@AudibleMessagePresenter, values, it)
        }
    }

    companion object {

        private fun loadAudibleMessages(presenter: AudibleMessagePresenter,
                                requestValues: AudibleMessageRequest,
                                language: String) {
            // Each fetch gets a fresh callback bound to this presenter, so results land on
            // whatever callback the presenter holds at that moment.
            presenter.repository.fetchAudibleMessages(language, requestValues.languageId,
                    AudibleMessageCallback(presenter))
        }
    }
}
