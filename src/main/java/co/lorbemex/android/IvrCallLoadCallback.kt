/*
 * Ends the IVR call service when loading the call fails; otherwise starts the call flow on that
 * service with the loaded Call.
 */
package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback
import co.lorbemex.android.service.UjetInAppIvrCallService

/**
 * Implement the IVR CallCreate TaskCallback
 */
internal class IvrCallLoadCallback(private val service: UjetInAppIvrCallService) : TaskCallback<Call> {

    override fun onTaskFailure() {
        service.endCall()
    }

    override fun onTaskSuccess(data: Call) {
        UjetInAppIvrCallService.startCallFlow(service, data)
    }
}
