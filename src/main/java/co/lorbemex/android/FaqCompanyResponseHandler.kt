/*
 * Applies a fetched company to a DeflectionMenuPresenter: it sets the fallback flag and threshold,
 * stores the company and may show the header. An error closes the view instead.
 */
package co.lorbemex.android

import co.lorbemex.android.GetCompany.ApiResponse
import co.lorbemex.android.UseCase.ResponseCallback

internal class FaqCompanyResponseHandler(val presenter: DeflectionMenuPresenter) : ResponseCallback<ApiResponse> {

    override fun onSuccess(response: ApiResponse) {
        val getCompanyResponse = response as ApiResponse
        val ujetCompany = getCompanyResponse.company
        val displayFallbackPhoneNumber = ujetCompany.isFallbackEnabled
        presenter.isVoipSubstitutionEnabled = displayFallbackPhoneNumber

        // With fallback on, a positive company sensitivity wins; 0 or less uses the configured
        // value. With fallback off, the threshold is fixed at 0.85.
        val sensitivity = if (displayFallbackPhoneNumber) {
            ujetCompany.pstnFallbackSensitivity.takeIf { it > 0 }
                ?: presenter.configuration.pstnFallbackSensitivity.toDouble()
        } else {
            0.85
        }
        presenter.voipThreshold = sensitivity
        AppLogger.logInfo("Fallback number sensitivity is [%.2f]", sensitivity)
        presenter.channelFilter = ujetCompany
        presenter.localRepository.setCompany(ujetCompany)
        val chatChannel = presenter.channelFilter?.faqSetting
        if (chatChannel != null && chatChannel.isEnabled) {
            val externalCustomerId = presenter.ujetContext.externalCustomerId
            // The header is shown only when no external customer id is set and the view is still
            // active.
            if ((externalCustomerId == null || externalCustomerId.isEmpty()) && presenter.view.isActive()) {
                presenter.view.showHeader()
                presenter.splashShown = true
            }
        }
    }

    override fun onError() {
        presenter.view.finish()
    }
}
