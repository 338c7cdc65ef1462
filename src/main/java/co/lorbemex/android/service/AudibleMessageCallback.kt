/*
 * Receives the audible-message lookup started by UjetCallService.requestAudibleMessage and, on
 * success or error alike, hands a URL to UjetCallService.playAudibleMessage for the given call.
 */
package co.lorbemex.android.service

import co.lorbemex.android.AppLogger
import co.lorbemex.android.AudibleMessagePresenter
import co.lorbemex.android.Call
import co.lorbemex.android.UseCase

internal class AudibleMessageCallback(
    private var audioUrl: String?,
    private val service: UjetCallService,
    private val call: Call
) : UseCase.ResponseCallback<AudibleMessagePresenter.AudibleMessagesResponse> {

    override fun onSuccess(responseData: AudibleMessagePresenter.AudibleMessagesResponse) {
        val audibleResponse: AudibleMessagePresenter.AudibleMessagesResponse? = responseData
        // If the waiting message is missing anywhere in this chain, the URL becomes null.
        audioUrl = audibleResponse?.audibleMessages?.waiting?.audioUrl
        UjetCallService.playAudibleMessage(service, call, audioUrl)
    }

    override fun onError() {
        AppLogger.logWarningMessage("Couldn't get audible message data")
        // Errors play with the URL given at construction.
        UjetCallService.playAudibleMessage(service, call, audioUrl)
    }
}
