/*
 * Runs after the connecting message plays: starts VoIP for the service's current call, or logs a
 * warning if there is none.
 */
package co.lorbemex.android

import co.lorbemex.android.service.UjetCallService

class ConnectingMessageAction(val service: UjetCallService) : () -> Unit {

    override fun invoke() {

        service.callController?.currentCall?.let {
            service.connectVoip(it)
        } ?: AppLogger.logWarningMessage("No call after played connecting message")
    }
}
