/*
 * Stores the call wait time in seconds and an expected connect time in milliseconds in the call
 * repository, using 86400 seconds when the request fails or the reply is unusable.
 */
package co.lorbemex.android

import co.lorbemex.android.data.LocalRepository
import java.net.HttpURLConnection

internal class CallWaitTimeCallback(private val localRepository: LocalRepository) : ApiCallback<MenuOptions> {
    override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
        val timeLeft = 86400
        // A failure stores the same fallback wait time as a non-200 reply. The expiry is now plus
        // timeLeft.coerceAtLeast(30), multiplied by 1000 into milliseconds.
        val currentTimeMillis = System.currentTimeMillis() + timeLeft.coerceAtLeast(30) * 1000L
        localRepository.callRepository.putInt(timeLeft, "call_wait_time")
        localRepository.callRepository.setExpectedConnectTime(currentTimeMillis)
    }

    override fun onResponse(httpRequest: HttpRequest, httpResponse: HttpResponse<MenuOptions>) {
        val body = httpResponse.body
        // Only a 200 with a body uses voiceCall. Example: voiceCall 10 stores 10, but the connect
        // time becomes now plus 30000 ms because of the 30-second floor.
        val time = if (httpResponse.statusCode == HttpURLConnection.HTTP_OK && body != null) {
            body.voiceCall
        } else {
            86400
        }
        val currentTimeMillis = System.currentTimeMillis() + time.coerceAtLeast(30) * 1000L
        localRepository.callRepository.putInt(time, "call_wait_time")
        localRepository.callRepository.setExpectedConnectTime(currentTimeMillis)
    }
}
