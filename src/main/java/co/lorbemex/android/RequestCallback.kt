/*
 * Completes call setup when the in-app IVR inform use case succeeds. On error, it shows the
 * ujet_error_request text in a dialog on the presenter's view.
 */
package co.lorbemex.android

internal class RequestCallback(private val target: CallSetupPresenter) :
    UseCase.ResponseCallback<InformInAppIvrCall.NoopResult> {

    override fun onSuccess(result: InformInAppIvrCall.NoopResult) {
        target.completeSetup()
    }

    override fun onError() {
        val context = target.context
        val view = target.view
        val error = context.getString(R.string.ujet_error_request)

        CallScreen.CallScreenHelper.showDialog(view, error)
    }
}
