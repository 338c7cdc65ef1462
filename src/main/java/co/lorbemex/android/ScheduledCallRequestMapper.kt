package co.lorbemex.android

import co.lorbemex.android.commons.util.TimeUtil
import co.lorbemex.android.modulemanager.entrypoints.call.CallTransportFactory
import java.util.Date

class ScheduledCallRequestMapper constructor(private val callerId: Int, private val transportFactory: CallTransportFactory, private val scheduledAt: Date, private val scheduler: CallManager, private val allowRecording: Boolean, private val scheduleToken: String?, private val recordingPermission: String, private val deviceToken: String?, private val callback: CallManager.CreateCallListener) : Mapper<String?, Any?> {
    /**
     * The incoming value is used as the call language. When it is null, no call is created.
     */
    override fun apply(value: String?): Any? {
        val transportType = transportFactory.getTransportType()
        val ujetContext = scheduler.ujetContext
        val userPhone = ujetContext.userPhone

        if (value != null) {
            val customData = ujetContext.customData
            val unsignedCustomData = customData?.getData()
            val request = CallRequest().apply {
                getCall().menuId = callerId
                getCall().language = value
                getCall().voipProvider = transportType
                getCall().callType = "app_scheduled_call"
                getCall().scheduledAt = TimeUtil.getUjetServerFormat(scheduledAt)
                // Field assignments follow the request format as they stand: ticketId takes the
                // user phone and signedCustomData takes deviceToken.
                getCall().ticketId = userPhone
                getCall().getCustomData().signedCustomData = deviceToken
                getCall().getCustomData().unsignedCustomData = unsignedCustomData
                setPhoneNumber(scheduleToken)
                getCall().recordingPermission = recordingPermission
                setVerifiable(allowRecording)
            }

            // The outcome arrives through callback; apply always returns null.
            scheduler.createCall(request, callback)
        }

        return null
    }
}
