/*
 * Copies a fetched company into the loading state presenter and derives its enhanced email and
 * fallback number flags, using false when the company is null; on error only the company is
 * cleared and both flags keep their old values.
 */
package co.lorbemex.android

class ChatStateResponseCallback(
    private val viewModel: LoadingStatePresenter
) : UseCase.ResponseCallback<GetCompany.ApiResponse> {

    override fun onSuccess(response: GetCompany.ApiResponse) {
        viewModel.company = response.company
        viewModel.enhancedEmailSupport = viewModel.company?.supportsEnhancedEmail ?: false
        viewModel.fallbackNumberEnabled = viewModel.company?.hasFallbackNumber() ?: false
    }

    override fun onError() {
        viewModel.company = null
    }

}
