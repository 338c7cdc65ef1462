/*
 * Stores the preferred language once the chat connect use case finishes. On success it takes the
 * result's chatId, even when that is null. On failure it falls back to the first enabled language
 * of currentLanguage. In both cases the intro view is told only when it is active and the code is
 * non-null.
 */
package co.lorbemex.android

internal class IntroLanguageCallback(private val owner: IntroPresenter) : UseCase.ResponseCallback<ConnectChatRequest.ConnectChatResult> {

    override fun onSuccess(data: ConnectChatRequest.ConnectChatResult?) {
        data as ConnectChatRequest.ConnectChatResult?
        val language = data?.chatId
        owner.localRepository.setUserPreferredLanguage(language)

        if (owner.introView.isActive() && language != null) {
            owner.introView.onLanguageSelected(language)
        }
    }

    override fun onError() {
        val company = owner.currentLanguage
        if (company != null) {
            val languages = company.enabledLanguages
            if (languages.isNotEmpty()) {
                val code = languages[0].code
                owner.localRepository.setUserPreferredLanguage(code)
                if (owner.introView.isActive() && code != null) {
                    owner.introView.onLanguageSelected(code)
                }
            }
        }
    }
}
