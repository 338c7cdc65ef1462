/*
 * Stores the fetched company on the ChannelPresenter before passing it to the task callback, so
 * the callback can already read companyInfo. Errors only notify the callback with onTaskFailure.
 */
package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback

internal class CompanyInfoCallback(@JvmField val mOwner: ChannelPresenter,
                                    @JvmField val mCallback: TaskCallback<Company>) : UseCase.ResponseCallback<GetCompany.ApiResponse> {
    override fun onSuccess(response: GetCompany.ApiResponse) {
        response as GetCompany.ApiResponse
        val company = response.company
        mOwner.companyInfo = company
        mCallback.onTaskSuccess(company)
    }

    override fun onError() {
        mCallback.onTaskFailure()
    }
}
