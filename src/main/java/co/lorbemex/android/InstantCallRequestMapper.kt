/*
 * Builds a CallRequest for an instant app call from the language passed to map and the values
 * fixed at construction, then hands it to CallManager.createCall with the result listener. Whether
 * a reason is set decides between two request shapes. In both, a null language or a null listener
 * ends map before createCall runs, and map returns null in every case.
 */
package co.lorbemex.android

import co.lorbemex.android.modulemanager.entrypoints.call.CallTransportFactory
import co.lorbemex.android.modulemanager.entrypoints.cobrowse.Cobrowse

internal class InstantCallRequestMapper(val reason: String?,
                   val sessionId: Int, val transportFactory: CallTransportFactory,
                   val callManager: CallManager,
                   val recordingEnabled: Boolean,
                   val recordingPermission: String?,
                   val callToken: String?,
                   val onResult: CallManager.CreateCallListener?) : Mapper<Any?, Any?> {
    /**
     * Always returns null. The key is the language, and a null language stops before createCall.
     */
    override fun map(key: Any?): Any? {
        // An unchecked cast: a non-null key that is not a String throws ClassCastException here.
        val language = key as String?
        val request: CallRequest
        // Without a reason this is an instant call with custom data and the cobrowse flag. With a
        // reason it carries a voicemail reason.
        if (reason == null) {
            // The session id becomes the menu id, so a mapper built with sessionId 7 sends menuId
            // 7.
            val menuId = sessionId
            val transportType = transportFactory.transportType
            if (language == null) return null
            val ticketId: String? = callManager.ujetContext.userPhone
            val recording = recordingEnabled
            val permission = recordingPermission
            val cobrowsable: Boolean = Cobrowse.isEnabled()
            val token = callToken
            // The unsigned custom data is null when the context has no custom data object.
            val unsignedData = callManager.ujetContext.customData?.data
            request = CallRequest()
            request.call.voipProvider = transportType
            request.call.menuId = menuId
            request.call.language = language
            request.call.callType = "app_instant_call"
            request.call.ticketId = ticketId
            request.call.recordingPermission = permission
            // The call token is sent as the signed custom data.
            request.call.customData.signedCustomData = token
            request.call.customData.unsignedCustomData = unsignedData
            // The recording flag is sent as verifiable, and the recording permission goes inside
            // the call options.
            request.verifiable = recording
            request.cobrowsable = cobrowsable
        } else {
            val menuId = sessionId
            val transportType = transportFactory.transportType
            val ticketId: String? = callManager.ujetContext.userPhone
            val recording = recordingEnabled
            if (language == null) return null
            val permission = recordingPermission
            request = CallRequest()
            // Unlike the other branch, this one sets fresh CallOptions and sends no custom data or
            // cobrowse flag.
            request.call = CallRequest.CallOptions()
            request.call.menuId = menuId
            request.call.language = language
            // Here reason is non-null, so every request from this branch carries a voicemail
            // reason.
            request.call.voicemailReason = reason
            request.call.voipProvider = transportType
            request.call.callType = "app_instant_call"
            request.call.ticketId = ticketId
            request.call.recordingPermission = permission
            request.verifiable = recording
        }
        // With a null listener the elvis returns null before createCall runs, so the request is
        // built but never sent.
        CallManager.createCall(callManager, request, onResult ?: return null)
        return null
    }
}
