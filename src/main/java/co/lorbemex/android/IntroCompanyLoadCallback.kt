/*
 * Handles the company load for the intro screen. On success it stores the company on the presenter
 * and in the local repository, starts the language step with IntroLanguageCallback, and refreshes
 * the view if it is still active. On failure it shows an error and closes the view.
 */
package co.lorbemex.android

internal class IntroCompanyLoadCallback(private val presenter: IntroPresenter) : UseCase.ResponseCallback<GetCompany.ApiResponse?> {
    override fun onSuccess(result: GetCompany.ApiResponse?) {
        // A null response or null company changes nothing and starts nothing.
        result?.company?.let { company ->
            presenter.currentLanguage = company
            presenter.localRepository.company = company

            val localizedStringResource = presenter.introView.localizedContext
            if (localizedStringResource != null) {
                presenter.useCaseHandler.executeWithCallback(localizedStringResource,
                    ConnectChatRequest.ConnectChatEvent(),
                    IntroLanguageCallback(presenter)
                )
            } else {
                presenter.useCaseHandler.executeWithCallback(presenter.chooseLanguage,
                    ConnectChatRequest.ConnectChatEvent(),
                    IntroLanguageCallback(presenter)
                )
            }

            if (presenter.introView.isActive()) {
                presenter.introView.resetNextButton()
                company.name?.let { presenter.introView.setCompanyName(it) }
                // The menu is shown only when more than one language is offered, and null
                // languages count as none.
                presenter.introView.updateMenuVisibility(company.languages.orEmpty().size > 1)
            }
        }
    }

    override fun onError() {
        if (presenter.introView.isActive()) {
            presenter.introView.showServerError()
            presenter.introView.finish()
        }

        // Reset whether or not the view is still active.
        presenter.isInitialized = false
    }
}
