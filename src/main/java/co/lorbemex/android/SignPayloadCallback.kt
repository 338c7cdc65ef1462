package co.lorbemex.android

/**
 * Hands the app's signed payload on to [callback] once, whichever of the token, an error or the
 * handler's timeout comes first; an error is passed on as a null token.
 */
class SignPayloadCallback(
    private val timeoutHandler: TimeoutHandler,
    private val callback: StringCallback
) : UjetTokenCallback {

    override fun onToken(token: String) {
        deliver(token)
    }

    override fun onError() {
        deliver(null)
    }

    private fun deliver(token: String?) {
        if (timeoutHandler.done) {
            return
        }
        timeoutHandler.done = true
        timeoutHandler.handler.removeCallbacksAndMessages(null)
        callback.onTokenReceived(token)
    }
}
