/*
 * Polls every five seconds while the call service is not in call mode, launching a fresh coroutine
 * for each new check. Once the service is in call mode, it reports the VoIP interruption.
 */
package co.lorbemex.android

import co.lorbemex.android.service.UjetCallService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun UjetCallService.checkForCommunication() {
    // wait for 5 seconds
    delay(5000)

    if (isInCallMode()) {
        UjetCallService.handleVoipInterrupted(this)
    } else {
        // Each relaunch replaces sessionJob, so cancelling the current sessionJob stops the
        // polling.
        sessionJob = UjetCoroutineScope.scope.launch(
            CoroutineErrorHandler(CoroutineExceptionHandler.Key)
        ) {
            checkForCommunication()
        }
    }
}
