/*
 * Copies the company's enhanced-email support flag into the presenter's isMenuPathSet; on error it
 * only logs, leaving the flag unchanged.
 */
package co.lorbemex.android

class EmailFeatureResponseHandler(val presenter: CallPresenter) : UseCase.ResponseCallback<GetCompany.ApiResponse> {

    override fun onSuccess(result: GetCompany.ApiResponse) {
        val response = result as GetCompany.ApiResponse
        presenter.isMenuPathSet = response.company.supportsEnhancedEmail
    }

    override fun onError() {
        AppLogger.logWarningMessage("Couldn't get email enchantment feature availability")
    }
}
