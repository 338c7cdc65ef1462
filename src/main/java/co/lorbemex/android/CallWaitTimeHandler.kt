package co.lorbemex.android

import java.net.HttpURLConnection

/**
 * Get call wait time response handler, store it in the call repository, and
 * set expiry
 */
internal class CallWaitTimeHandler(val presenter: LoadingStatePresenter) : ApiCallback<MenuOptions> {
    override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<MenuOptions>) {
        val menuOptions = response.body as MenuOptions?
        val code = response.statusCode
        // Keeps the failure value unless a 200 response arrives with a body.
        var waitTime = FAILED_WAIT_TIME
        if (code == HttpURLConnection.HTTP_OK && menuOptions != null) {
            waitTime = menuOptions.voiceCall
        }
        saveCallWaitTime(waitTime)
    }

    override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
        saveCallWaitTime(FAILED_WAIT_TIME)
    }

    fun saveCallWaitTime(time: Int) {
        val currentTime = System.currentTimeMillis()
        // Expiry is the current time plus time.coerceAtLeast(30) seconds, converted to milliseconds.
        val call_wait_expiry_time = currentTime + time.coerceAtLeast(30) * 1000L
        presenter.localRepository.callRepository.putInt(
            time,
            "call_wait_time"
        )
        presenter.localRepository.callRepository.setExpectedConnectTime(call_wait_expiry_time)
    }

    companion object {
        /**
         * 24 * 60 * 60 = 86,400 seconds (one day). It is stored when the request fails or returns
         * no body.
         */
        private const val FAILED_WAIT_TIME = 24 * 60 * 60
    }
}
