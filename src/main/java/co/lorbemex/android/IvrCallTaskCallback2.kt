package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback
import co.lorbemex.android.service.UjetInAppIvrCallService

/**
 * Implement the IVR CallCreate TaskCallback
 */
internal class IvrCallTaskCallback2(private val service: UjetInAppIvrCallService) : TaskCallback {

    /**
     * A failed create task ends the call.
     */
    override fun onTaskFailure() {
        service.endCall()
    }

    override fun onTaskSuccess(data: Any) {
        // Success data must be a Call2; any other type throws ClassCastException.
        UjetInAppIvrCallService.startCallFlow(service, data as Call2)
    }
}
