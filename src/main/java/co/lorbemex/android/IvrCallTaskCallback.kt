package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback
import co.lorbemex.android.service.UjetInAppIvrCallService

internal class IvrCallTaskCallback(
    private val service: UjetInAppIvrCallService,
    private val callId: Int
) : TaskCallback {

    override fun onTaskSuccess(o: Any?) {
        // The result must be a CallPreferences. Any other type throws ClassCastException.
        UjetInAppIvrCallService.startCallFlow(service, o as CallPreferences)
    }

    /**
     * A failure is only logged and the call flow is not started.
     */
    override fun onTaskFailure() {
        logWarningMessage("Failed to get the ongoing call: $callId")
    }
}
