package co.lorbemex.android

/**
 * Takes the company fetched again on a forced update and tells the end user the menu changed.
 */
internal class CompanyForceUpdateCallback(private val presenter: ChannelPresenter) :
    UseCase.ResponseCallback<GetCompany.ApiResponse> {

    override fun onSuccess(response: GetCompany.ApiResponse) {
        presenter.companyInfo = response.company
        if (presenter.view.isActive) {
            presenter.view.showMenuUpdatedToast()
        }
    }

    override fun onError() {
        AppLogger.logWarningMessage("Couldn't update the company data")
    }
}
