/*
 * Handles the fetch of an ongoing call for the in-app IVR service: a fetched call starts the
 * service's call flow, and a failure only logs the call id.
 */
package co.lorbemex.android

import co.lorbemex.android.AppLogger.logWarningMessage
import co.lorbemex.android.common.TaskCallback
import co.lorbemex.android.service.UjetInAppIvrCallService

internal class IvrCallTaskCallback(
    private val service: UjetInAppIvrCallService,
    private val callId: Int
) : TaskCallback<Call> {

    override fun onTaskSuccess(o: Call) {
        UjetInAppIvrCallService.startCallFlow(service, o)
    }

    override fun onTaskFailure() {
        logWarningMessage("Failed to get the ongoing call: $callId")
    }
}
