/*
 * Applies fetched company data to the deflection menu presenter: the fallback flag, the VoIP
 * threshold and the channel filter, then saves the company in the local repository.
 */
package co.lorbemex.android

internal class CompanyResponseHandler(private val presenter: DeflectionMenuPresenter) :
    UseCase.ResponseCallback<GetCompany.ApiResponse> {

    override fun onSuccess(response: GetCompany.ApiResponse) {
        val company = response.company
        presenter.isVoipSubstitutionEnabled = company.isFallbackEnabled
        val fallThreshold =  when (presenter.isVoipSubstitutionEnabled) {
            // With fallback on, a company sensitivity of 0 or below falls back to the
            // configuration value, so 0 with a configured 0.7 gives 0.70; with fallback off the
            // threshold is fixed at 0.85.
            true -> (company.pstnFallbackSensitivity.takeIf { it > 0 } ?: presenter.configuration.pstnFallbackSensitivity).toDouble()
            else -> 0.85
        }
        presenter.voipThreshold = fallThreshold
        AppLogger.logInfo("Fallback number sensitivity is [%.2f]", fallThreshold)

        presenter.channelFilter = company
        presenter.localRepository.setCompany(company)
    }

    override fun onError() {
        AppLogger.logWarningMessage("Couldn't get the company data")
    }
}
