/*
 * Turns call-creation events into feedback on the controller's view. Failure, preparation and
 * dismissal each show a dialog built from a string resource. Creation passes the call id and the
 * controller's sessionId to view.showError.
 */
package co.lorbemex.android

/**
 * Provide call crete events to [CallStartController]
 */
internal class CallCreateCallback(private val callStartController: CallStartController) : CallManager.CreateCallListener {
    override fun onFailure(errorCode: Int, errorMessage: String?) {
        val msg = callStartController.context.getString(R.string.ujet_error_call_create_fail_android)
        CallScreen.CallScreenHelper.showDialog(callStartController.view, msg)
    }

    override fun onCreated(call: Call) {
        // Only an active view is touched; if the view is inactive, a created call causes nothing.
        if (callStartController.view.isActive()) {
            callStartController.view.showError(call.id, callStartController.sessionId)
        }
    }

    override fun onPrepared() {
        val msg = callStartController.context.getString(R.string.ujet_not_supported_error_message)
        CallScreen.CallScreenHelper.showDialog(callStartController.view, msg)
    }

    override fun onDismissed() {
        val msg = callStartController.context.getString(R.string.ujet_error_call_create_fail_android)
        CallScreen.CallScreenHelper.showDialog(callStartController.view, msg)

    }
}
