/*
 * Forwards any response to the request it is attached to into onCallReady on the service's current
 * call UI. It does nothing when no UI is registered.
 */
package co.lorbemex.android

import co.lorbemex.android.service.UjetInAppIvrCallService

internal class InAppIvrCallStateCallback(private val service: UjetInAppIvrCallService) : BaseResponseHandler<String>() {

    override fun onResponse(httpRequest: HttpRequest, httpResponse: HttpResponse<String>) {
        service.callUi?.onCallReady()
    }
}
