/*
 * Stores the fetched company on the presenter and copies its fallback flag into isNumberSensitive,
 * which loadMenu reads when choosing fallbackSensitivity and onChannelsLoaded checks before
 * substituting the VoIP channel.
 */
package co.lorbemex.android

internal class ChannelCompanyResponseHandler(val owner: ChannelPresenter) : UseCase.ResponseCallback<GetCompany.ApiResponse> {
    override fun onSuccess(result: GetCompany.ApiResponse?) {
        val response = result as GetCompany.ApiResponse
        owner.companyInfo = response.company
        owner.isNumberSensitive = response.company.isFallbackEnabled
    }

    /**
     * Only companyInfo is reset. isNumberSensitive keeps its previous value.
     */
    override fun onError() {
        owner.companyInfo = null
    }
}
