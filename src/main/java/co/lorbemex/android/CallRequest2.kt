package co.lorbemex.android

import co.lorbemex.android.modulemanager.entrypoints.call.CallTransportFactory
import co.lorbemex.android.modulemanager.entrypoints.cobrowse.Cobrowse

internal class CallRequest2(val reason: String?,
                   val sessionId: Int, val transportFactory: CallTransportFactory,
                   val callManager: CallManager,
                   val recordingEnabled: Boolean,
                   val recordingPermission: String?,
                   val callToken: String?,
                   val onResult: CallManager.CreateCallListener?) : Mapper<Any?> {
    /**
     * Always returns null. The key is the language, and a null language stops before createCall.
     */
    override fun map(key: Any?): Any? {
        val language = key as String?
        val request: CallRequest
        // Without a reason this is an instant call with custom data and the cobrowse flag. With a
        // reason it carries a voicemail reason.
        if (reason == null) {
            val menuId = sessionId
            val transportType = transportFactory.getTransportType()
            if (language == null) return null
            val ticketId: String? = callManager.ujetContext.ticketId
            val recording = recordingEnabled
            val permission = recordingPermission
            val cobrowsable: Boolean = Cobrowse.isEnabled()
            val token = callToken
            val unsignedData = callManager.ujetContext.customData?.data
            request = CallRequest()
            request.getCall().setVoipProvider(transportType)
            request.getCall().setMenuId(menuId)
            request.getCall().setLanguage(language)
            request.getCall().setCallType("app_instant_call")
            request.getCall().setTicketId(ticketId)
            request.getCall().setRecordingPermission(permission)
            request.getCall().getCustomData().setSignedCustomData(token)
            request.getCall().getCustomData().setUnsignedCustomData(unsignedData)
            request.setVerifiable(recording)
            request.setCobrowsable(cobrowsable)
        } else {
            val menuId = sessionId
            val transportType = transportFactory.getTransportType()
            val ticketId: String? = callManager.ujetContext.ticketId
            val recording = recordingEnabled
            if (language == null) return null
            val permission = recordingPermission
            request = CallRequest()
            // Unlike the other branch, this one sets fresh CallOptions and sends no custom data or
            // cobrowse flag.
            request.setCall(CallRequest.CallOptions())
            request.getCall().setMenuId(menuId)
            request.getCall().setLanguage(language)
            request.getCall().setVoicemailReason(reason)
            request.getCall().setVoipProvider(transportType)
            request.getCall().setCallType("app_instant_call")
            request.getCall().setTicketId(ticketId)
            request.getCall().setRecordingPermission(permission)
            request.setVerifiable(recording)
        }
        callManager.createCall(request, onResult)
        return null
    }
}
