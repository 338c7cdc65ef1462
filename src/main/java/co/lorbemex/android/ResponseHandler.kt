/*
 * On a successful id lookup, it stores requestId as the presenter's menuId and only then requests
 * the IVR call. On error, it shows the request error dialog on the presenter's view.
 */
package co.lorbemex.android

import co.lorbemex.android.CallScreen.CallScreenHelper

internal class ResponseHandler(owner: CallSetupPresenter) : UseCase.ResponseCallback<LookupHandler.IdResult> {
    val owner: CallSetupPresenter = owner

    override fun onSuccess(result: LookupHandler.IdResult?) {
        val response = result as LookupHandler.IdResult
        owner.menuId = response.requestId
        owner.requestIvrCall()
    }

    override fun onError() {
        CallScreenHelper.showDialog(
                owner.view,
                owner.context.getString(R.string.ujet_error_request)
        )
    }
}
