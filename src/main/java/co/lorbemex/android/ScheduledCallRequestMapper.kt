/*
 * A mapper whose input value is a language: when it is non-null, it builds an app_scheduled_call
 * CallRequest from the constructor values and the scheduler's ujetContext and passes it to
 * CallManager.createCall with the given listener. It always returns null, so the call's outcome
 * reaches callers only through the listener.
 */
package co.lorbemex.android

import co.lorbemex.android.commons.util.TimeUtil
import co.lorbemex.android.modulemanager.entrypoints.call.CallTransportFactory
import java.util.Date

internal class ScheduledCallRequestMapper constructor(private val callerId: Int, private val transportFactory: CallTransportFactory, private val scheduledAt: Date?, private val scheduler: CallManager, private val allowRecording: Boolean, private val scheduleToken: String?, private val recordingPermission: String, private val deviceToken: String?, private val callback: CallManager.CreateCallListener) : Mapper<String?, Any?> {
    override fun map(value: String?): Any? {
        val transportType = transportFactory.transportType
        val ujetContext = scheduler.ujetContext
        val userPhone = ujetContext.userPhone

        // A null language creates no call, and the listener is never invoked.
        if (value != null) {
            val customData = ujetContext.customData
            val unsignedCustomData = customData?.getData()
            val request = CallRequest().apply {
                call.menuId = callerId
                call.language = value
                call.voipProvider = transportType
                call.callType = "app_scheduled_call"
                // A null scheduledAt leaves the field null; otherwise it is formatted with
                // TimeUtil's server format.
                call.scheduledAt = scheduledAt?.let(TimeUtil::getUjetServerFormat)
                call.ticketId = userPhone
                call.customData.signedCustomData = deviceToken
                call.customData.unsignedCustomData = unsignedCustomData
                phoneNumber = scheduleToken
                call.recordingPermission = recordingPermission
                verifiable = allowRecording
            }

            CallManager.createCall(scheduler, request, callback)
        }

        return null
    }
}
